/*
 * Toolbar for the results panel, built on the back-button toolbar. It adds audio, favourites and
 * font-size image buttons, and on API 23 and later a flashcard button. That button is text on
 * displays of 5.9 or more by getDisplayDiagonal and an icon otherwise. onMeasure fixes the height
 * at 44 dp, and onLayout packs the buttons from right to left, setting each one's right edge to
 * the left edge of the button laid out before it and ending with playAudioButton.
 */
package com.bralenex.slovari.Controllers.Results.Views.NavigationBar;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.R;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2.MyToolbarTextButton2;
import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarImageButton;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithBackButton;

public class ResultsToolbar extends MyToolbarWithBackButton {

    public MyToolbarImageButton playAudioButton;
    public MyToolbarImageButton favoritesButton;
    public MyToolbarImageButton fontSizeButton;
    /**
     * At most one of these two buttons is created, and neither is created below API 23; onLayout
     * touches only the one its matching tests select.
     */
    public MyToolbarImageButton addFlashcardImageButton;
    public MyToolbarTextButton2 addFlashcardTextButton;

    public ResultsToolbar (Context context) {
        super(context);

        playAudioButton = new MyToolbarImageButton(context);
        addStandartAnimationToButton(playAudioButton);
        playAudioButton.setImageResource(R.mipmap.listen_audio);
        addView(playAudioButton);

        favoritesButton = new MyToolbarImageButton(context);
        addStandartAnimationToButton(favoritesButton);
        favoritesButton.setImageResource(R.mipmap.bookmark_on);
        addView(favoritesButton);

        fontSizeButton = new MyToolbarImageButton(context);
        addStandartAnimationToButton(fontSizeButton);
        fontSizeButton.setImageResource(R.mipmap.aa_icon);
        addView(fontSizeButton);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DynamicInterface.getDisplayDiagonal(context) >= 5.9) {
                addFlashcardTextButton = new MyToolbarTextButton2(context);
                addStandartAnimationToButton(addFlashcardTextButton);

                addFlashcardTextButton.setTextColor(AppDesignColors.COLOR_OF_BLUE_TEXT_BUTTONS);
                addFlashcardTextButton.setCellValues("Учить", true, AppDesignFonts.MY_TOOLBAR_FONT_SIZE_OF_LEARN_BUTTON(context));
                addView(addFlashcardTextButton);
            } else {
                addFlashcardImageButton = new MyToolbarImageButton(context);
                addStandartAnimationToButton(addFlashcardImageButton);
                addFlashcardImageButton.setImageResource(R.mipmap.add_icon);
                addView(addFlashcardImageButton);
            }
        }
    }

    /**
     * No child is measured here; the buttons get their frames only from onLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Устанавливаем высоту, которая будет возвращена при вызове функции getMeasuredHeight().
        setMeasuredDimension(widthMeasureSpec, DynamicInterface.pxFromDp(44, getContext()));
    }

@Override
protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Favourites sits flush with the right edge, in coordinates local to the toolbar (r - l is its
    // width), and spans the full height.
    favoritesButton.layout(r - l - getWidthOfImageButton(favoritesButton, getContext()), 0, r - l, b - t);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Repeats the constructor's API and diagonal tests so that the flashcard button laid out
        // is the same one that was created.
        if (DynamicInterface.getDisplayDiagonal(getContext()) >= 5.9) {
            // The text button and the font-size button each get a fixed 72 dp slot: if 72 dp is
            // 216 px and favourites starts at 900, the text button spans 684 to 900 and font-size
            // spans 468 to 684.
            int addFlashcardButtonLeftRightWidth = DynamicInterface.pxFromDp(72, getContext());

            addFlashcardTextButton.layout(
                    favoritesButton.getLeft() - addFlashcardButtonLeftRightWidth,
                    0,
                    favoritesButton.getLeft(),
                    b - t);

            fontSizeButton.layout(
                    addFlashcardTextButton.getLeft() - addFlashcardButtonLeftRightWidth,
                    0,
                    addFlashcardTextButton.getLeft(),
                    b - t);
        } else {
            addFlashcardImageButton.layout(
                    favoritesButton.getLeft() - getWidthOfImageButton(fontSizeButton, getContext()),
                    0,
                    favoritesButton.getLeft(),
                    b - t);

            fontSizeButton.layout(
                    addFlashcardImageButton.getLeft() - getWidthOfImageButton(fontSizeButton, getContext()),
                    0,
                    addFlashcardImageButton.getLeft(),
                    b - t);
        }
    } else {
        // Below API 23 no flashcard button exists, so font-size goes directly to the left of
        // favourites.
        fontSizeButton.layout(
                favoritesButton.getLeft() - getWidthOfImageButton(fontSizeButton, getContext()),
                0,
                favoritesButton.getLeft(),
                b - t);
    }

    // Laid out last because its right edge reads fontSizeButton's left edge, which whichever
    // branch ran above has set.
    playAudioButton.layout(
            fontSizeButton.getLeft() - getWidthOfImageButton(playAudioButton, getContext()),
            0,
            fontSizeButton.getLeft(),
            b - t);
}

    /**
     * Empty override: a size change runs no code here, and the superclass method is not called.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    public void removeData() {

        // Hides both circle views, which are fields inherited from the toolbar base.
        animatedCircleView.setVisibility(View.INVISIBLE);
        animatedCircleView2.setVisibility(View.INVISIBLE);
    }
}
