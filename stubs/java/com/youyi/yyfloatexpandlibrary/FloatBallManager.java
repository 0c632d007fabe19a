package com.youyi.yyfloatexpandlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yyfloatexpandlibrary.Core.menu.MenuItem;

import java.util.List;

/**
 * Stand-in for the maker's float-ball SDK, which can't be had: a ball in an overlay window; a tap
 * on it opens or closes a row of the menu icons, and a tap on an icon closes the row and runs its
 * action.
 */
public class FloatBallManager {
    private static WindowManager sWindowManager;
    private static ImageView sBall;
    private static LinearLayout sMenu;
    private static int sSize;
    private static OnFloatBallClickListener sListener;

    public static void style(Context context, int size, int iconRes) {
        sWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sSize = (int) (size * context.getResources().getDisplayMetrics().density);
        sBall = new ImageView(context);
        sBall.setImageResource(iconRes);
        sBall.setOnClickListener(v -> {
            if (sListener != null) {
                sListener.onFloatBallClick();
            }
            if (sMenu.getParent() == null) {
                sWindowManager.addView(sMenu, params(WindowManager.LayoutParams.WRAP_CONTENT, sSize * 3));
            } else {
                remove(sMenu);
            }
        });
    }

    public static void initSinglePageFloatball(Context context, boolean b1, boolean b2, List<MenuItem> menuItems) {
        sMenu = new LinearLayout(context);
        for (MenuItem item : menuItems) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.mDrawable);
            icon.setOnClickListener(v -> {
                remove(sMenu);
                item.action();
            });
            sMenu.addView(icon, new LinearLayout.LayoutParams(sSize, sSize));
        }
    }

    public static void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        sListener = listener;
    }

    public static void show(Context context) {
        if (sBall.getParent() == null) {
            sWindowManager.addView(sBall, params(sSize, sSize * 2));
        }
    }

    public static void hide() {
        remove(sMenu);
        remove(sBall);
    }

    private static void remove(View view) {
        if (view != null && view.getParent() != null) {
            sWindowManager.removeView(view);
        }
    }

    private static WindowManager.LayoutParams params(int width, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, sSize,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.y = y;
        return params;
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
