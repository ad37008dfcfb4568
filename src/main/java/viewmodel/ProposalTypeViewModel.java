/*
 * Holds the proposal type list as LiveData for observers. setProposalTypes posts the value, so
 * callers off the main thread may use it; observers receive only the last of several quick posts.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.doctorDonation.QualaDexTypeDto;

import java.util.List;

public class ProposalTypeViewModel extends ViewModel {

    private final MutableLiveData<List<QualaDexTypeDto>> proposalTypes;

    public ProposalTypeViewModel() {
        proposalTypes = new MutableLiveData<>();
    }

    public LiveData<List<QualaDexTypeDto>> getProposalTypes() {
        return proposalTypes;
    }

    public void setProposalTypes(List<QualaDexTypeDto> proposalTypes) {
        this.proposalTypes.postValue(proposalTypes);
    }

}
