/*
 * Keeps one mutable chamber list in LiveData so the doctor form and the chamber screens observe
 * the same data. A chamber screen sets the selected position before editing, then saveChamber
 * writes the chamber back and clears the position. reset clears both the list and the position.
 */
package app.doctor2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The chambers of the doctor being added or edited, shared at activity scope between the doctor
 * form and the chamber screens, and the position of the chamber opened for editing (-1 for a new
 * one).
 */
public class ChamberSharedViewModel extends ViewModel {
    private final MutableLiveData<List<ChamberDTO>> chambers = new MutableLiveData<>();
    /**
     * -1 means the next save appends; saveChamber treats any out-of-range position the same way.
     */
    private int selectedPosition = -1;

    public LiveData<List<ChamberDTO>> getChambers() {
        return chambers;
    }

    public void setChambers(List<ChamberDTO> chambers) {
        this.chambers.setValue(chambers);
    }

    /**
     * Adds a new chamber, or replaces the one at the selected position.
     */
    public void saveChamber(ChamberDTO chamber) {
        // The list already held is changed in place and then set again, which notifies observers
        // even though it is the same list instance.
        List<ChamberDTO> list = chambers.getValue() == null ? new ArrayList<>() : chambers.getValue();
        // For example, with three chambers, position 1 replaces the second chamber, while position
        // 5 or -1 appends a fourth.
        if (selectedPosition >= 0 && selectedPosition < list.size()) {
            list.set(selectedPosition, chamber);
        } else {
            list.add(chamber);
        }
        // Cleared after every save, so a following save appends unless a position is selected
        // again first.
        selectedPosition = -1;
        chambers.setValue(list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Starts an empty list for a new doctor.
     */
    public void reset() {
        selectedPosition = -1;
        chambers.setValue(new ArrayList<>());
    }
}
