/*
 * Holds a mutable integer id paired with a string value, both set by the constructor and
 * replaceable afterwards through setters.
 */
package by.garvenor.eatbybloodgroup.rest.model;

public class Premitive {
    private int mId;

    private String mValue;

    public Premitive(int id, String value) {
        mId = id;
        mValue = value;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
