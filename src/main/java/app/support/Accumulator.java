/*
 * Keeps a running score total: each addValues call scores its values against the fixed keys
 * through ScoreUtils.calculate and adds the result. collectValues separately gathers each item's
 * value into a new list.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProductScore;
import app.util.ScoreUtils;

public class Accumulator {
    private double total = 0.0;
    private String[] keys;

    public Accumulator(String[] keys) {
        this.keys = keys;
    }

    public static <T> List<T> collectValues(List<ProductScore<T>> items) {
        List<T> list = new ArrayList<>();
        // A null list yields an empty list rather than an exception.
        if (items != null){
            for (ProductScore<T> item : items){
                list.add(item.getValue());
            }
        }
        return list;
    }

    public double getTotal() { return total; }

    public void addValues(String... values) {
        // Values accumulate across calls; nothing resets total, so two calls scoring 2.5 and 1.0
        // leave getTotal() at 3.5.
        total += ScoreUtils.calculate(keys,values);
    }
}
