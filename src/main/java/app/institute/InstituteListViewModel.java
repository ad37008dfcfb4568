package app.institute;

import app.db.model.InstituteList;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.mapper.InstituteMapper;
import app.repository.InstituteRepository2;

public class InstituteListViewModel extends AndroidViewModel {

    private LiveData<List<InstituteList>> institutes;

    public InstituteListViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the Application to be DalveNoApplication. The LiveData is obtained
        // once, so observers after rotation reuse the same query.
        InstituteRepository2 repository = InstituteRepository2.getInstance( ((DalveNoApplication) application).getDatabase());
        institutes = Transformations.map(repository.getAll(), InstituteMapper::toListItems);
    }

    public LiveData<List<InstituteList>> getInstitutes() {
        return institutes;
    }
}
