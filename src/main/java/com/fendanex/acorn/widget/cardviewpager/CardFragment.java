/*
 * Creates card pages that each show one index number, tag their root view with it and toast it
 * when the number is tapped. The index travels in the arguments that newInstance sets.
 */
package com.fendanex.acorn.widget.cardviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.R;

public class CardFragment extends Fragment {
    private static final String INDEX_KEY = "index_key";

    public static CardFragment newInstance(int index) {
        CardFragment fragment = new CardFragment();
        Bundle bundle = new Bundle();
        // The index goes in the arguments bundle, so it is still there when the system recreates
        // the fragment.
        bundle.putInt(INDEX_KEY, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_card, container, false);

        TextView cardNumView = (TextView) view.findViewById(R.id.card_num_tv);
        final Bundle args = getArguments();
        if (args != null) {
            // Appending "" makes a String. The int alone would call setText(int), which reads it
            // as a string resource id.
            cardNumView.setText(args.getInt(INDEX_KEY, 0) + "");
            // The stack transformer logs this R.id.data tag for each page.
            view.setTag(R.id.data, args.getInt(INDEX_KEY, 0));
        }

        cardNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "点击了" + args.getInt(INDEX_KEY, 0), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }
}
