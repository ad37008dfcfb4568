/*
 * Keeps ExpenseClaimApprover's approve flow and replaces only the network call, so a TA/DA
 * decision goes to PelreRaApi.approvePelreRa with the parent's request building and result
 * handling.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;

import api.PelreRaApi;

import app.expense2.ExpenseClaimApprover;

import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Approves or disapproves one TA/DA claim as ExpenseClaimApprover does an expense claim, on
 * pelreRa/approve. Its results carry the same requestKey.
 */
public class PelreRaApprover extends ExpenseClaimApprover {

    public PelreRaApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    protected Call<BaseApproveResponse> approveCall(Retrofit api, ApproveDisapproveDTO dto) {
        // Only the endpoint differs from the parent class.
        return api.create(PelreRaApi.class).approvePelreRa(dto);
    }
}
