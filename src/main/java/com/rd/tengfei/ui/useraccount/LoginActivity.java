/*
 * Inflates the binding, fills a ViewPager2 with two fragments created once in onCreate, links the
 * indicator to it and routes the guest label's click to onClick. loginFragment is kept in a field
 * so onActivityResult can pass results on to it after the base class has seen them.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.binding.LoginBinding;
import ui.account.LoginFragment;
import ui.account.RegisterFragment;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

/**
 * Sign-in screen: a pager with the sign-in page (LoginFragment) and the registration page
 * (RegisterFragment), and the way in as a guest.
 */
public class LoginActivity extends BaseFragmentActivity {

    public LoginBinding binding;
    public LoginFragment loginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginFragment = LoginFragment.newInstance();
        // The adapter hands back these same instances, so position 0 is loginFragment, the
        // fragment that results are forwarded to.
        final Fragment[] pages = {loginFragment, RegisterFragment.newInstance()};
        binding.loginViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages[position];
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
        binding.indicatorView.setViewPager(binding.loginViewPager);
        binding.tvVisitorLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view do nothing here.
        if (view.getId() == R.id.tv_visitor_login) {
            startActivityAndFinish(GuestLoginActivity.class, Boolean.FALSE);
        }
    }

    /**
     * Facebook's sign-in answers through the activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request and result code with no filtering; it relies on onCreate
        // having set loginFragment.
        loginFragment.handleActivityResult(requestCode, resultCode, data);
    }
}
