/*
 * Holds two lists of recipe ids and picks a random entry from either of them through one shared,
 * lazily created instance. Callers fill the public arrays, then ask for a random id. An empty list
 * yields -1 instead of an id.
 */
package by.garvenor.eatbybloodgroup;

import java.util.Random;

public class AppManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppManager _instance;

    public int[] zogRecipes = {};
    public int[] gbRecipes = {};

    private AppManager() {

    }

    /**
     * Returns a uniform value in 0..max inclusive, because nextInt(max + 1) excludes its bound;
     * for example getRandom(2) calls nextInt(3) and yields 0, 1 or 2.
     */
    private int getRandom(int max) {
        int min = 0;
        return new Random().nextInt((max - min) + 1) + min;
    }

    public int getRandomZog(){
        if(zogRecipes.length == 0)
            return -1;

        // Passing length - 1 keeps the index in range; for a 3-element array the index is 0..2.
        int idx = getRandom(zogRecipes.length - 1);
        return zogRecipes[idx];
    }

    public int getRandomGb(){

        if(gbRecipes.length == 0)
            return -1;

        int idx = getRandom(gbRecipes.length - 1);
        return gbRecipes[idx];
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (_instance == null) {
            _instance = new AppManager();
        }
        return _instance;
    }

}
