/*
 * Runs the launch screen: a progress bar, the privacy consent step and a splash advert before
 * moving on. Without earlier consent, preLoading runs a 5-second bar that ends early once
 * SdkConfig reports ready, then either continues or shows the privacy dialog. startLoading runs a
 * 10-second bar while repeatedly asking SdkConfig to show the advert; advert callbacks cancel,
 * pause or resume that same animator. Cancelling leads straight to gotoNextPage, while a natural
 * end leaves only if SdkConfig.canLeave, else retries for 4 seconds. gotoNextPage and onDestroy
 * strip the animator's listeners so no callback runs after leaving.
 */
package com.zy.device.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivitySplashBinding;

import app.privacy.PrivacyCallback;

import device.DeviceInfo;

import sdk.SdkConfig;

import app.ad.SplashAdListener;

import app.dialog.DialogUtils;

import app.store.PrivacyStore;

public class SplashActivity extends BasicBaseActivity<ActivitySplashBinding> {
    public ValueAnimator animator;


    @Override
    public void initData() {
        if (PrivacyStore.isAgreed()) {
            startLoading();
        } else {
            preLoading();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hides the navigation bar once the window is attached and the decor view is available.
        hideBottomUIMenu();
    }

    public void hideBottomUIMenu() {
        //隐藏虚拟按键
        View decorView = getWindow().getDecorView();
        // ORs in the current visibility flags so settings already applied to the decor view are
        // kept.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                //隐藏导航栏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void preLoading() {
        // Progress from 0 to 100 over 5 seconds at a steady rate.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PrivacyStore.isAgreed()) {
                    startLoading();
                } else {
                    showPrivacyDialog();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                viewBinding.progressLine.setProgress(progress);
                // When SdkConfig is ready, end() jumps to 100 and fires onAnimationEnd at once;
                // end() also runs this update listener again, and the paused check keeps that
                // second call from ending it twice.
                if (SdkConfig.isReady(SplashActivity.this) && !animator.isPaused()) {
                    animator.pause();
                    animator.end();
                }
            }
        });
        animator.start();
    }

    public void startLoading() {
        SdkConfig.startSplash(SplashActivity.this);
        // Starts at 10 and slows toward 100 over 10 seconds.
        animator = ValueAnimator.ofInt(10, 100);
        animator.setDuration(10000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {

                if (!TextUtils.isEmpty(DeviceInfo.getInfo())) {
                    viewBinding.tvDevInfo.setText(DeviceInfo.getInfo());
                }
                int progress = (int) animation.getAnimatedValue();
                viewBinding.progressLine.setProgress(progress);
                // Called on every animation frame; the listener's callbacks drive the same
                // animator, so finishing the advert cancels it and leads to the next page.
                SdkConfig.showSplashAd(SplashActivity.this, viewBinding.adContainer, new SplashAdListener() {
                    @Override
                    public void onAdFinished() {
                        if (animator != null) {
                            animator.cancel();
                        }
                    }

                    @Override
                    public void onAdPaused() {
                        if (animator != null) {
                            animator.pause();
                        }
                    }

                    @Override
                    public void onAdResumed() {
                        if (animator != null) {
                            animator.resume();
                        }
                    }
                });
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching 100 without a cancel means the advert did not finish; the page moves on
                // only if SdkConfig allows it, otherwise the same animator reruns for 4 seconds
                // with its listeners kept.
                if (SdkConfig.canLeave()) {
                    viewBinding.progressLine.setProgress(100);
                    gotoNextPage();
                } else {
                    SdkConfig.prepareRetry();
                    animator.setDuration(4000);
                    animator.setRepeatCount(0);
                    animator.start();
                    viewBinding.progressLine.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                viewBinding.progressLine.setProgress(100);
                gotoNextPage();
            }
        });
        animator.start();
    }

    private void gotoNextPage() {
        if (animator != null) {
            // Removing listeners first keeps the end callback that follows a cancel from retrying
            // or navigating a second time.
            animator.removeAllListeners();
        }
        SdkConfig.onLeaveSplash(this);
        // A splash opened on the return from the background (isFromAwake) goes back to the page
        // the user left instead of stacking a new HomeActivity on it.
        if (!getIntent().getBooleanExtra("isFromAwake", false)) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Listeners go first, so the cancel does not open the next page from a closed splash.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }

    private void showPrivacyDialog() {
        // Disagreeing closes the app's splash; the two links open WebActivity with type 1 for the
        // policy and 0 for the agreement.
        DialogUtils.showPrivacyDialog(this, new PrivacyCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onOpenPolicy() {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onOpenAgreement() {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }

            @Override
            public void onAgree() {
                // SdkConfig is told about consent before startLoading, which starts the splash
                // through it.
                SdkConfig.onPrivacyAgreed();
                startLoading();
            }
        });
    }
}
