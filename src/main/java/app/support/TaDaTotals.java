/*
 * Sums allowance amounts from daily and monthly expense DTOs. A null DTO or a null field counts as
 * zero, so every method returns a non-null value.
 */
package app.support;

import com.dalveno.generic.dto.DailyTaDaAndMonthlyExpenseDTO;
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

public class TaDaTotals {

    public static Double dailyTaDaTotal(DailyTaDaAndMonthlyExpenseDTO dto) {
        double total = 0D;
        if (dto != null) {
            // For example, ta 120 with da null gives 120.
            double ta = dto.getTa() != null ? dto.getTa() : 0D;
            double da = dto.getDa() != null ? dto.getDa() : 0D;
            total = ta + da;
        }
        return total;
    }

    public static Double monthlyTaDaTotal(MonthlyTaDaAndMileageSummaryDTO dto) {
        double total = 0D;
        if (dto != null) {
            double ta = dto.getTotalTa() != null ? dto.getTotalTa() : 0D;
            double da = dto.getTotalDa() != null ? dto.getTotalDa() : 0D;
            total = ta + da;
        }
        return total;
    }

    public static Double monthlyTotalWithMileage(MonthlyTaDaAndMileageSummaryDTO dto) {
        double total = 0D;
        if (dto != null) {
            // This reuses the monthly TA and DA sum and then adds mileage and other expense. For
            // example, totals of 100 and 50 with mileage 30 and a null expense give 180.
            Double taDa = monthlyTaDaTotal(dto);
            double ta = taDa != null ? taDa : 0D;
            double mileage = dto.getTotalMileageExpense() != null
                ? dto.getTotalMileageExpense()
                : 0D;
            double expense = dto.getTotalExpense() != null ? dto.getTotalExpense() : 0D;
            total = ta + mileage + expense;
        }
        return total;
    }
}
