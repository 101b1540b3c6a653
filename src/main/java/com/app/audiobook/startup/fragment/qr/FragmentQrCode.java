/*
 * Scans one QR code with a barcode view and sends its text to the server as a rental request. The
 * reply code decides what follows. Code 0 opens the download through the app's own scheme URL.
 * Code 2005 shows the server message in a dialog that can open the download screen. Any other code
 * shows a toast and scans again. startQrCodeCapture, run from onViewCreated, creates the capture
 * manager; the save-state, permission, resume, pause and destroy callbacks all pass through to it.
 */
package com.app.audiobook.startup.fragment.qr;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.setting.ActivityDownloadProduct;
import com.app.audiobook.startup.activity.setting.ActivityQrCode;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.databinding.FragmentQrCodeBinding;
import com.app.audiobook.startup.dialog.DialogCommon;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;
import com.app.audiobook.startup.http.ApiClient;
import com.app.audiobook.startup.http.AudienResponseHandler;
import com.app.audiobook.startup.utils.SchemeUtils;
import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentQrCode extends BaseFragment implements BarcodeCallback {

    /**
     * Created in startQrCodeCapture; the lifecycle callbacks dereference it, so it must be made
     * before onResume, which onViewCreated ensures.
     */
    private CustomCaptureManager capture;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the capture manager store its own state next to the fragment's.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called, so only the capture manager handles these results.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void startQrCodeCapture() {
        // Passes an empty bundle rather than null as the saved state.
        startQrCodeCapture(Bundle.EMPTY);
    }

    public void startQrCodeCapture(Bundle savedInstanceState) {
        // The intent is never started; it only carries the scan action and formats for
        // initializeFromIntent to read.
        Intent intent = new Intent(getContext(), ActivityQrCode.class);
        intent.setAction("com.google.zxing.client.android.SCAN");

        // set the desired barcode formats
        StringBuilder tmpResultStringBuilder = new StringBuilder();
        // Joins the allowed formats into one comma-separated string, putting a comma before every
        // entry but the first.
        for (String format : IntentIntegrator.QR_CODE_TYPES) {
            if (tmpResultStringBuilder.length() > 0) {
                tmpResultStringBuilder.append(',');
            }
            tmpResultStringBuilder.append(format);
        }
        intent.putExtra("SCAN_FORMATS", tmpResultStringBuilder.toString());

        // Uses binding.barcodeView, so the view must already be inflated.
        capture = new CustomCaptureManager(getActivity(), binding.barcodeView);
        capture.initializeFromIntent(intent, savedInstanceState);
        // decodeSingle reports one result and then stops decoding, so each further scan must call
        // it again.
        binding.barcodeView.decodeSingle(this);
    }

    /**
     * Endpoint that rents a product by its QR code.
     */
    private static final String url = "https://api.asp.bookhub.example/uapi/my/product/rentalByQrcode.json";

    @Override
    public void barcodeResult(BarcodeResult result) {
        actionScanedQrCode(result);
    }
    // QR코드 처리 로직입니다.
    private void actionScanedQrCode(BarcodeResult result) {
        httpGetSendQrCode(result.getText());
    }
    private void httpGetSendQrCode(String result) {
        RequestParams params = new RequestParams();
        // Sends the scanned text as prodQrcode along with a fixed prodType of "1".
        params.add("prodQrcode", result);
        params.add("prodType", "1");
        ApiClient.getInstance().get(url, params, new AudienResponseHandler(getContext()) {
            @Override
            public void onSuccess(int result, String message, JSONObject response) {
                // The user may have closed the scanner before the reply.
                if (!isAdded()) return;
                // Result 0 means the rental went through. 2005 shows the server message with a
                // choice to open the download screen. Any other code shows a toast, keeps the
                // activity open and scans again.
                if (result == 0) {
                    // Returns null when the reply lacks result or result.product; such a reply is
                    // treated as bad product info.
                    BeanAudioBookDetailProduct product = parseProduct(response);
                    if (product == null) {
                        Toast.makeText(getContext(), "잘못된 작품정보입니다", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        return;
                    }
                    String prodId = String.valueOf(product.getPdId());
                    String expireDt = parseExpireDt(response);

                    // Builds the app-scheme download link from the product id and expiry date,
                    // then lets SchemeUtils handle it with a throwaway WebView.
                    String url = getString(R.string.scheme) + "://download?pdid=" + prodId + "&expireDt=" + expireDt;
                    SchemeUtils schemeUtils = new SchemeUtils();
                    schemeUtils.scheme(getContext(), new WebView(getContext()), url, new SparseArray<>());
                    // Closes the scanner once the download is handed off.
                    getActivity().finish();

                } else if (result == 2005) {
                    // Shows the server's message and lets the user choose whether to open the
                    // download screen.
                    DialogCommon dialogCommon = DialogCommon.newInstance(getContext(), message, new DialogCommon.OnDialogButtonClickListener() {
                        @Override
                        public void onCreated(DialogCommon dialog, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onClickedPositive(Dialog dialog, Bundle savedInstanceState) {
                            // 이미 대여중인 작품입니다. 다운로드 화면으로 이동하시겠습니까?
                            BeanAudioBookDetailProduct product = parseProduct(response);
                            if (product == null) {
                                Toast.makeText(getContext(), "잘못된 작품정보입니다", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                                return;
                            }
                            String prodId = String.valueOf(product.getPdId());
                            String expireDt = parseExpireDt(response);

                            Intent intent = new Intent(getContext(), ActivityDownloadProduct.class);
                            // The download screen gets a flag saying a download is needed, plus
                            // the product id and expiry date as strings.
                            intent.putExtra("isNeedDownload", true);
                            intent.putExtra("prodId", prodId);
                            intent.putExtra("expireDt", expireDt);
                            startActivity(intent);

                            // Dismisses the dialog before finishing so it does not outlive the
                            // activity.
                            dialog.dismiss();
                            getActivity().finish();
                        }

                        @Override
                        public void onClickedNegative(Dialog dialog, Bundle savedInstanceState) {
                            // Declining also closes the scanner instead of scanning again.
                            dialog.dismiss();
                            getActivity().finish();
                        }

                        @Override
                        public void onCanceled(Dialog dialog, Bundle savedInstanceState) {
                        }
                    });
                    dialogCommon.show();
                } else {
                    Toast.makeText(getContext(), "잘못된 작품 정보이거나 맞지않는 도서관 정보입니다", Toast.LENGTH_SHORT).show();
                    // Restarts single-shot decoding so the user can try another code.
                    binding.barcodeView.decodeSingle(FragmentQrCode.this);
                }
            }

            @Override
            public void onError(int result, String message, JSONObject response) {

            }
        });
    }

    /**
     * Reads result.expireDt; a missing key is caught and logged, and the method then returns null.
     */
    private String parseExpireDt(JSONObject response) {
        String expireDt = null;
        try {
            JSONObject resultObject = response.getJSONObject("result");
            expireDt = resultObject.getString("expireDt");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return expireDt;
    }

    /**
     * Gson maps result.product into the bean; if either key is missing the method returns null.
     */
    private BeanAudioBookDetailProduct parseProduct(JSONObject response) {
        BeanAudioBookDetailProduct product = null;
        JSONObject productObject = null;
        try {
            JSONObject resultObject = response.getJSONObject("result");
            productObject = resultObject.getJSONObject("product");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (productObject != null) {
            Gson gson = new Gson();
            product = gson.fromJson(productObject.toString(), BeanAudioBookDetailProduct.class);
        }
        return product;
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    /**
     * Set in onCreateView and read by the capture setup and the success handler.
     */
    FragmentQrCodeBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 데이터 바인딩으로 뷰 생성
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_code, null, false);

        // The close button finishes the host activity.
        binding.btnClose.setOnClickListener(view1 -> getActivity().finish());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts capture once the view exists, passing the saved state so the capture manager can
        // restore itself.
        startQrCodeCapture(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the camera preview and decoding with the fragment.
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses capture with the fragment.
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the capture manager when the fragment is destroyed.
        capture.onDestroy();
    }
}
