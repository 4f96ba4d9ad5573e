/*
 * Fetches recipes from a REST service with Retrofit and stores them through content providers. Run
 * builds a Gson converter and a RestAdapter, creates the service, and requests recipes using the
 * stored last-update timestamp; the response arrives asynchronously in a callback. For each recipe
 * a group row is inserted, then the recipe row, and the newest pubDate seen, plus one second,
 * becomes the new stored last update. The number of recipes received is handed back to the caller
 * inside an Arg.
 */
package by.garvenor.eatbybloodgroup.rest;

import android.content.ContentValues;
import android.content.Context;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.db.EatByBloodGroupContract;
import by.garvenor.eatbybloodgroup.db.models.ZogRecipesProvider;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;
import by.garvenor.eatbybloodgroup.rest.interfaces.ZogRecipesService;
import by.garvenor.eatbybloodgroup.rest.model.Premitive;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.squareup.okhttp.OkHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class ZogRecipesREST{

    private ZogRecipesService mService;
    /**
     * Incremented once per recipe in the success callback and passed to the caller through Arg.
     */
    private int mCount = 0;
    private Context mContext;
    private List<Premitive> mRecipes;

    public ZogRecipesREST(Context context){
        this.mContext = context;
    }

    /**
     * Carries the recipe count to the caller's callback in its Affected field.
     */
    public class Arg{
        public Arg(int newRecipies){
            this.Affected = newRecipies;
        }
        public int Affected;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form, the one SQLite's DATETIME() reads in the pub column. An
     * unparseable string yields the current time instead of throwing.
     */
    public static Date parseDate(String date)
    {
        // Starts as the current time so a failed parse still returns a usable date.
        Date out = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            out = format.parse(date);
        } catch (ParseException e) {
        }
        return out;
    }

    public void Run(final Callback<Arg> afftected) {
        // IDENTITY naming maps JSON keys to fields exactly as spelled, such as RecipeTypeId and
        // pubDate, and Date fields are read with DateTypeAdapter.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .create();


        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(System.getProperty("recipes.endpoint", "https://recipes.example"))
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(new OkHttpClient()))
                .build();

        mService = restAdapter.create(ZogRecipesService.class);

        BloodGroupDbHelper dbHelper = new BloodGroupDbHelper(mContext);
        // The stored last-update string is sent as the first argument of listRecipes.
        String timestamp = MenuHelpers.getLastUpdateString(mContext);
        // The success callback reports the count, also for a null list, and a failure is passed
        // on, so afftected always hears back.
        mService.listRecipes(timestamp, "YOUR_API_KEY", new Callback<List<ZogRecipe>>() {
            public void success(List<ZogRecipe> zogRecipes, Response response) {
                if (zogRecipes != null){

                    Date lastUpdate = MenuHelpers.getLastUpdate(mContext);
                    // Track the newest publication date among received recipes.
                    for (ZogRecipe recipe : zogRecipes) {
                        // Every received recipe is counted, including one whose insert later
                        // fails.
                        mCount++;
                        try{
                            Date pubDate = parseDate(recipe.pubDate);
                            // Only a strictly later date replaces the running value; with
                            // lastUpdate at 10:00:00 and a pubDate of 10:05:00, lastUpdate becomes
                            // 10:05:00.
                            if (pubDate.compareTo(lastUpdate) > 0)
                                lastUpdate = pubDate;
                        } catch (Exception ex){}

                        try {
                            ContentValues values1 = new ContentValues();
                            // The group row is keyed by the recipe's type id; because both inserts
                            // share one try block, an exception from this insert also skips the
                            // recipe insert.
                            values1.put("_id", recipe.RecipeTypeId);
                            values1.put("title", recipe.RecipeGroup);
                            mContext.getContentResolver().insert(EatByBloodGroupContract.ZogGroupEntry.CONTENT_URI, values1);

                            ContentValues values = new ContentValues();
                            values.put("_id", recipe.Id);
                            values.put("title", recipe.Title);
                            values.put("headline", recipe.Headline);
                            values.put("text", recipe.Text);
                            values.put("recipeTypeId", recipe.RecipeTypeId);
                            // Only the first media item's URL is stored, and null is stored when
                            // the media array is empty.
                            values.put("url", recipe.Media.length != 0 ? recipe.Media[0].Url : null);
                            // Each inserted recipe is flagged as unread.
                            values.put("unread", 1);
                            values.put("pub", recipe.pubDate);

                            values.put("carbon", recipe.carbon);
                            values.put("fat", recipe.fat);
                            values.put("protein", recipe.protein);
                            values.put("kcal", recipe.kcal);

                            mContext.getContentResolver().insert(ZogRecipesProvider.ZR_URI, values);
                        } catch (Exception e) {
                            TrackerHelper.Log("ERROR", e.getMessage());
                        }
                    }

                    //Update last update if needed!
                    if (lastUpdate != null){
                        Date prevLastUpdate = MenuHelpers.getLastUpdate(mContext);
                        // lastUpdate began as the stored value, so it is greater here only if some
                        // pubDate advanced it.
                        if (lastUpdate.compareTo(prevLastUpdate) > 0){
                            MenuHelpers.setPrevUpdate(mContext, prevLastUpdate);
                            // The replaced value is kept as the previous update, and the new value
                            // is one second past the newest pubDate, so 10:05:00 is stored as
                            // 10:05:01.
                            MenuHelpers.setLastUpdate(mContext, MenuHelpers.addSecondsToDate(1, lastUpdate));
                        }
                    }
                }
                afftected.success(new Arg(mCount), null);
            }

            public void failure(RetrofitError e) {
                TrackerHelper.Log("RESP_ERR", e.getMessage());
                afftected.failure(e);
            }
        });
    }
}
