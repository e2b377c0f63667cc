/*
 * Bottom sheet with the same forgot_password_layout and flow as the other forgot-password sheet,
 * sending the member ID as the MemberId query parameter of a fixed address. The close icon
 * dismisses; the button rejects empty input with a toast, opens the no-internet dialog when
 * offline, and otherwise calls forgotPassword. That method shows a progress dialog, sends a GET
 * through a new Volley queue, and on reply stops the dialog and shows the response's Message, or
 * the error message on failure.
 */
package com.member.e_mind.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.member.e_mind.R;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordComBottomSheet extends BottomSheetDialogFragment {
    String userId="";

    ImageView imgClose;
    EditText et_memberId;
    Button btn_forgotPass;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.forgot_password_layout, container, false);

        // Reads the value stored under "key"; the request sends the typed ID instead.
        userId = SavePref.getString(requireActivity(), "key");

        imgClose = view.findViewById(R.id.imgClose);
        et_memberId = view.findViewById(R.id.et_memberId);
        btn_forgotPass = view.findViewById(R.id.btn_forgotPass);

        imgClose.setOnClickListener(view1 -> {
            dismiss();
        });

        btn_forgotPass.setOnClickListener(view1 -> {

            // Trims before checking, so whitespace-only input is treated as empty and makes no
            // request.
            if (et_memberId.getText().toString().trim().isEmpty()){
                Toast.makeText(getActivity(), "Please Enter Member ID", Toast.LENGTH_SHORT).show();
            }else {
                if (MyApp.isNetworkAvailable(requireActivity())) {
                    // The trimmed text is passed on, so surrounding spaces never reach the URL.
                    forgotPassword(et_memberId.getText().toString().trim());
                    Log.e("TAG", "onCreateViewCOMMMMMMMMMMMMMM: ");

                } else {
                    MyApp.openDialogNoInternet(getActivity());
                }
            }
        });

        return view;
    }

    private void forgotPassword(String memberId) {
        MyApp.customProgress(getActivity(), "Please wait...");

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("===" + jsonObj);


        // The ID is appended to the query string without encoding, so it must already be URL-safe.
        // Volley delivers the callbacks on the main thread, so the toasts can be shown directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "https://api.example/API/MobileService/ForgetPassword?MemberId="+memberId, null, response -> {
            MyApp.customProgressStop();
            System.out.println("forResponse=" + response.toString());
            System.out.println("===" + jsonObj);
            try {
                // A missing or non-boolean Status throws into the catch, which shows no toast
                // after the progress dialog has already stopped.
                boolean status= response.getBoolean("Status");
                if (status){
                    Toast.makeText(getActivity(), ""+response.getString("Message"), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(), ""+response.getString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {

            MyApp.customProgressStop();
            // Concatenating with an empty string shows a null error message as the text "null".
            Toast.makeText(getActivity(), ""+error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // A fresh request queue is built for every request.
        RequestQueue requestQueue = Volley.newRequestQueue(requireActivity());
        int socketTimeout = 0;
        // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsObjRequest.setRetryPolicy(retryPolicy);

        requestQueue.add(jsObjRequest);
    }
}
