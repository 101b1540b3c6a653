/*
 * Shows the comments tab of an audiobook detail screen. It inflates its layout and reads the
 * product, Bb and wish-book flag from the arguments. It then calls httpRequestComments and makes
 * the no-comments panel visible on every view creation.
 */
package com.app.audiobook.startup.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.base.object.BaseFragment;
import com.app.audiobook.startup.databinding.FragmentBookDetailCommentsBinding;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailBb;
import com.app.audiobook.startup.entry.audioBookDetail.BeanAudioBookDetailProduct;

public class FragmentBookDetailComments extends BaseFragment {

    /**
     * Defaults to false, and the other two fields stay null, when the fragment is created without
     * arguments.
     */
    private boolean bWishBook = false;
    private BeanAudioBookDetailProduct mBeanProductInfo;
    private BeanAudioBookDetailBb mBeanProductBbInfo;

    FragmentBookDetailCommentsBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_detail_comments, container, false);

        // Keys must match the ones the creator put into the arguments bundle, or the fields keep
        // their defaults.
        if (getArguments() != null) {
            mBeanProductInfo = (BeanAudioBookDetailProduct)getArguments().getSerializable("BeanAudioBookDetailProduct");
            mBeanProductBbInfo = (BeanAudioBookDetailBb)getArguments().getSerializable("BeanAudioBookDetailBb");
            bWishBook = getArguments().getBoolean("WishBook");
        }

        httpRequestComments();

        binding.llNoComments.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }


    private void httpRequestComments()
    {
    }

}
