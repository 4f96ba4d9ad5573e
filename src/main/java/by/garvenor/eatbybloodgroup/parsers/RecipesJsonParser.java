/*
 * Loads bundled raw JSON resources and turns each into a typed list with Gson. Both methods follow
 * the same steps: read the whole resource into a byte array sized by available(), decode it as
 * UTF-8, then deserialize it with a TypeToken for the element type. If reading fails or the text
 * is empty they return null, not an empty list.
 */
package by.garvenor.eatbybloodgroup.parsers;

import android.content.Context;

import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.db.models.JsonRecipe;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Parser json->list of objects.
 */
public class RecipesJsonParser {

    /**
     * Recipes from Json file!
     */
    public static List<JsonRecipe> parseRecipes(Context context){

        // Stays null unless the resource was read and holds some text.
        List<JsonRecipe> RecipesList = null;
        Gson gson = new Gson();
        String strJson = null;

        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(R.raw.recipes);
            // The buffer length comes from available(), and a single read call fills it.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // The stream is closed here on success; the finally block closes it again so it is
            // also released when reading throws.
            inputStream.close();
            strJson = new String(buffer, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        if (strJson != null && strJson.length() > 0){
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // JsonRecipe objects rather than generic maps.
            Type listType = new TypeToken<List<JsonRecipe>>(){}.getType();
            RecipesList = gson.fromJson(strJson, listType);
        }

        return RecipesList;
    }

    /**
     * Same steps as parseRecipes, but reads the zogrecipes resource and yields ZogRecipe objects.
     */
    public static List<ZogRecipe> parseZogRecipes(Context context){

        List<ZogRecipe> RecipesList = null;
        Gson gson = new Gson();
        String strJson = null;

        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(R.raw.zogrecipes);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            strJson = new String(buffer, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try{
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        if (strJson != null && strJson.length() > 0){
            Type listType = new TypeToken<List<ZogRecipe>>(){}.getType();
            RecipesList = gson.fromJson(strJson, listType);
        }

        return RecipesList;
    }

}
