/*
 * Loads one new recipe by the item_id extra through BloodGroupDbHelper and fills the title,
 * headline, nutrition and text views. It then asks Picasso for the image and marks the recipe
 * read, which takes it out of the unread counts that ZogRecipeGroupFragment reads again on resume.
 */
package by.garvenor.eatbybloodgroup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import by.garvenor.eatbybloodgroup.db.BloodGroupDbHelper;
import by.garvenor.eatbybloodgroup.helpers.MenuHelpers;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;
import by.garvenor.eatbybloodgroup.rest.model.ZogRecipe;

import com.squareup.picasso.Picasso;

/**
 * One new recipe (extra item_id): title, headline, nutrition, text and image. Opening it marks the
 * recipe read.
 */
public class ZogRecipeDetailActivity extends BaseChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zog_recipe_detail);
        setToolbar();

        BloodGroupDbHelper db = new BloodGroupDbHelper(this);
        ZogRecipe recipe = db.getZogRecipe(getIntent().getIntExtra("item_id", 0));
        setActionBarTitle(recipe.Title, true);
        ((TextView) findViewById(R.id.title)).setText(recipe.Title);
        ((TextView) findViewById(R.id.subtitle)).setText(recipe.Headline);
        ((TextView) findViewById(R.id.label)).setText(getString(R.string.zog_nutrition,
                recipe.kcal, recipe.protein, recipe.fat, recipe.carbon));
        ((TextView) findViewById(R.id.description)).setText(recipe.Text);
        if (recipe.Media != null && recipe.Media[0].Url != null) {
            int size = MenuHelpers.getFixedPixel(this, 200);
            // The stored URL is a prefix that gets the pixel size twice and ".jpg" appended. If
            // getFixedPixel gives 200, the URL ends in "200_200.jpg".
            Picasso.with(this).load(recipe.Media[0].Url + size + "_" + size + ".jpg")
                    .placeholder(R.drawable.ic_placeholder_r).into((ImageView) findViewById(R.id.image));
        }
        // Only the opened recipe is marked read, by its stored Id.
        db.setZogRecipeRead(recipe.Id);
        TrackerHelper.setScreen(getApplication(), "ZogRecipeDetail");
    }
}
