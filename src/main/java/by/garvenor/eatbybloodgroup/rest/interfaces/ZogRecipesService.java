/*
 * Declares a Retrofit call that asynchronously fetches recipes from the recipes endpoint and hands
 * the resulting ZogRecipe list to the supplied callback.
 */
package by.garvenor.eatbybloodgroup.rest.interfaces;

import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ZogRecipesService {
    @GET("/api/ZogRecipes")
    void listRecipes(
            @Query("last") String idLastZogRecipesInDatabase,
            @Query("sign") String crypt,
            Callback<List<ZogRecipe>> callback
    );
}
