/*
 * Declares Retrofit calls for trainings: two list variants by search criteria, fetch one by path
 * id, and adding a comment by posting a TrainingActivityDTO.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrainingApi {

    @POST("training/list")
    Call<TrainingListResponse> listTrainings(@Body SearchCriteriaDTO criteria);


    @GET(value = "training/{id}")
    Call<TrainingDetailsResponse> getTraining(@Path(value = "id", encoded = true) Long id);

    /**
     * Uses the same criteria body and TrainingListResponse as the plain list and differs only in
     * its listOfSubordinates path.
     */
    @POST("training/listOfSubordinates")
    Call<TrainingListResponse> listSubordinateTrainings(@Body SearchCriteriaDTO criteria);

    @POST("training/comment")
    Call<BaseAddResponse> addTrainingComment(@Body TrainingActivityDTO trainingActivity);

}
