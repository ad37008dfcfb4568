/*
 * Declares Retrofit calls for customer records. Add and edit each post a CustomerDTO as the
 * request body, while lookup sends a GET with the id placed in the URL path without URL escaping.
 */
package api;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerApi {

    @POST("customer/edit")
    Call<BaseAddResponse> editCustomer(@Body CustomerDTO customer);

    @GET(value = "customer/{id}")
    Call<CustomerDetailsResponse> getCustomer(@Path(value = "id", encoded = true) Long id);

    @POST("customer/add")
    Call<CustomerAddResponse> addCustomer(@Body CustomerDTO customer);
}
