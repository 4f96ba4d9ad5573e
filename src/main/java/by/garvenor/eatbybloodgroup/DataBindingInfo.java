package by.garvenor.eatbybloodgroup;

/**
 * Databinding config class required by the Data Binding Library.
 */
public class DataBindingInfo {
}
