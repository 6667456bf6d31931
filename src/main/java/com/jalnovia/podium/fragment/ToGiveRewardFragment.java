/*
 * Lets the signed-in user enter an activity title, reward name and amount, then passes them to
 * GroupActivity. onCreateView binds the views and runs initView, which attaches one shared
 * TextChange watcher to the three inputs and fills in the sender's phone and display name from
 * PreferenceHelper. The watcher toggles the commit button and share icon on every edit, and
 * onResume resets the form when MyGiveRewardActivity's flag asks for it. click packs the inputs
 * into extras and starts GroupActivity for a result. Views are unbound in onDestroyView, so the
 * fields are usable only between those two calls.
 */
package com.jalnovia.podium.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.GroupActivity;
import com.jalnovia.podium.activity.MyGiveRewardActivity;

/**
 * 发奖台--可发布奖品--发奖
 *
 */
public class ToGiveRewardFragment extends BaseFragment {
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.btnCommit)
    Button btnCommit;
    @Bind(R.id.etActivityName)
    EditText etActivityName;
    @Bind(R.id.etRewardName)
    EditText etRewardName;
    @Bind(R.id.etRewardAmount)
    EditText etRewardAmount;
    @Bind(R.id.tvGiveRewardPerson)
    TextView tvGiveRewardPerson;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvShare)
    TextView tvShare;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_to_give_reward, container, false);
        // Binding must come before initView, which reads the bound fields; it also installs the
        // commit listener, which is why the clickable flag is set afterwards.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextChange textChange = new TextChange();
        etActivityName.addTextChangedListener(textChange);
        etRewardName.addTextChangedListener(textChange);
        etRewardAmount.addTextChangedListener(textChange);
        // This runs after bind because setOnClickListener makes a view clickable again; starting
        // false keeps the button inert until the watcher sees the reward fields filled.
        btnCommit.setClickable(false);
        String phone = PreferenceHelper.getLoginPhone(getActivity());
        tvGiveRewardPerson.setText(phone);
        // Without a username the display name is the phone masked in the middle, e.g. 12345678901
        // becomes 123****8901; the phone needs at least 11 characters or substring throws.
        if (TextUtils.isEmpty(PreferenceHelper.getUsername(getActivity()))) {
            etActivityName.setHint("[" + phone.substring(0, 3) + "****" + phone.substring(7, 11) + "]发奖啦，快来颁奖台领奖~");
            tvNickName.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        } else {
            etActivityName.setHint("[" + PreferenceHelper.getUsername(getActivity()) + "]发奖啦，快来颁奖台领奖~");
            tvNickName.setText(PreferenceHelper.getUsername(getActivity()));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When this flag is set, the hint and nickname are refreshed and both reward fields are
        // emptied; the clearing fires TextChange, which greys the button again. The username hint
        // here carries a prefix that initView's hint lacks.
        if (MyGiveRewardActivity.mContext.isEmptyEditConent) {
            String phone = PreferenceHelper.getLoginPhone(getActivity());
            if (TextUtils.isEmpty(PreferenceHelper.getUsername(getActivity()))) {
                etActivityName.setHint("[" + phone.substring(0, 3) + "****" + phone.substring(7, 11) + "]发奖啦，快来颁奖台领奖~");
                tvNickName.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            } else {
                etActivityName.setHint("小伙伴[" + PreferenceHelper.getUsername(getActivity()) + "]发奖啦，快来颁奖台领奖~");
                tvNickName.setText(PreferenceHelper.getUsername(getActivity()));
            }
            etRewardName.setText("");
            etRewardAmount.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 文本输入监听类，根据输入内容判断 下一步 按钮是否可用
     */
    class TextChange implements TextWatcher {

        /**
         * The same test runs in all three callbacks; beforeTextChanged sees the text before the
         * edit, so afterTextChanged settles the final state. The activity name counts through its
         * hint, which initView always sets non-empty, so in practice only the reward name and
         * amount decide the result.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (etActivityName.getHint().toString().length() > 0 && etRewardName.getText().toString().length() > 0 && etRewardAmount.getText().toString().length() > 0) {
                btnCommit.setBackgroundResource(R.drawable.btn_next_red_selector);
                btnCommit.setClickable(true);
                ivShare.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
            } else {
                btnCommit.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnCommit.setClickable(false);
                ivShare.setVisibility(View.INVISIBLE);
                tvShare.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etActivityName.getHint().toString().length() > 0 && etRewardName.getText().toString().length() > 0 && etRewardAmount.getText().toString().length() > 0) {
                btnCommit.setBackgroundResource(R.drawable.btn_next_red_selector);
                btnCommit.setClickable(true);
                ivShare.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
            } else {
                btnCommit.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnCommit.setClickable(false);
                ivShare.setVisibility(View.INVISIBLE);
                tvShare.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etActivityName.getHint().toString().length() > 0 && etRewardName.getText().toString().length() > 0 && etRewardAmount.getText().toString().length() > 0) {
                btnCommit.setBackgroundResource(R.drawable.btn_next_red_selector);
                btnCommit.setClickable(true);
                ivShare.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
            } else {
                btnCommit.setBackgroundResource(R.mipmap.btn_next_gray_unselected);
                btnCommit.setClickable(false);
                ivShare.setVisibility(View.INVISIBLE);
                tvShare.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.btnCommit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btnCommit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // An empty title falls back to the hint, so the default announcement is sent when
                // the user types none.
                if (TextUtils.isEmpty(etActivityName.getText().toString().trim())) {
                    bundle.putString("activeTitle", etActivityName.getHint().toString().trim());
                } else {
                    bundle.putString("activeTitle", etActivityName.getText().toString().trim());
                }
                String phone = PreferenceHelper.getLoginPhone(getActivity());
                // The sender name is computed the same way as in initView, with the same
                // 11-character requirement on the phone.
                if (TextUtils.isEmpty(PreferenceHelper.getUsername(getActivity()))) {
                    bundle.putString("sendPersonalName", phone.substring(0, 3) + "****" + phone.substring(7, 11));
                } else {
                    bundle.putString("sendPersonalName", PreferenceHelper.getUsername(getActivity()));
                }

                bundle.putString("prizesName", etRewardName.getText().toString().trim());
                bundle.putString("prizesNumber", etRewardAmount.getText().toString().trim());
                // The phone is read from the text view filled in initView rather than from
                // preferences again.
                bundle.putString("sendPersonalPhone", tvGiveRewardPerson.getText().toString().trim());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), GroupActivity.class);
                // GroupActivity's result returns to this fragment's onActivityResult under request
                // code 99.
                startActivityForResult(intent, 99);
                break;
        }
    }

}
