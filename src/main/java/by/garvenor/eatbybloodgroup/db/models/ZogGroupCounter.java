/*
 * Public-field record of an Id, a Count and a String Data.
 */
package by.garvenor.eatbybloodgroup.db.models;

public class ZogGroupCounter {
    public int Id;
    public int Count;
    public String Data;
}
