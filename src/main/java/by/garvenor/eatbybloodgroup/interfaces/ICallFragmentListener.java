package by.garvenor.eatbybloodgroup.interfaces;

/**
 * Interface for call fragments from fragments!
 */
public interface ICallFragmentListener {
    /**
     * Fragments call this on their listener, passing a menu id, to ask for another fragment.
     */
    public void callFragment(int menuId);
}
