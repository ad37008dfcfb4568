/*
 * Gives the usage month and year picker its choices: the twelve month names and three years
 * centred on the current year. These are fixed when the view model is built, and the stored year
 * lets callers turn a spinner position back into a year.
 */
package app.veldetro.ui;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UsageDateFilterViewModel extends ViewModel {
  private int year;
  private List<String> months;
  private List<String> years;

  public UsageDateFilterViewModel() {
    this.year = Calendar.getInstance().get(Calendar.YEAR);
    // Only the first twelve names are kept, so spinner positions line up with Calendar.MONTH
    // values 0 to 11.
    months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12);
    years = new ArrayList<>();
    // Locale.US keeps the digits ASCII whatever the default locale is; position p stands for year
    // + p - 1.
    years.add(String.format(Locale.US, "%d", year - 1));
    years.add(String.format(Locale.US, "%d", year));
    years.add(String.format(Locale.US, "%d", year + 1));
  }

  public int getYear() {
    return year;
  }

  public List<String> getMonths() {
    return months;
  }

  public List<String> getYears() {
    return years;
  }
}
