package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.doctorDonation.QualaDexTypeDto;

import java.util.List;

/**
 * Holds the proposal type list for observers. The holder is created once and never replaced.
 */
public class ProposalTypeViewModel extends ViewModel {

    private final r_2<List<QualaDexTypeDto>> proposalTypes;

    public ProposalTypeViewModel() {
        proposalTypes = new r_2<>();
    }

    public LiveData<List<QualaDexTypeDto>> getProposalTypes() {
        return proposalTypes;
    }

    /**
     * The list is handed on as given, so later changes to it by the caller are not separately
     * signalled.
     */
    public void setProposalTypes(List<QualaDexTypeDto> proposalTypes) {
        this.proposalTypes.l(proposalTypes);
    }

}
