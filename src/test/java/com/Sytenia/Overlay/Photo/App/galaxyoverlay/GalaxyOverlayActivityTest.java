/*
 * Drives the photo editor through Robolectric. A generated checkerboard is opened, and the tests
 * check the scaled photo and its frame blend and the frame and effect choices. Stickers and
 * captions come from asset lists and are moved, scaled, mirrored, recoloured and removed by touch;
 * further tests cover the blur spot, the adjust slider with done and cancel, saving after the
 * storage permission, the ad listener's close path and the back key. Shared helpers: settle idles
 * the main looper so posted work finishes, pick clicks a list item by its asset tag, and touch
 * sends events through the activity so its real hit-testing runs.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.editor.common.MaskFilter;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

@RunWith(RobolectricTestRunner.class)
public class GalaxyOverlayActivityTest {

    @Before
    public void runTasksInline() {
        // Running AsyncTasks on the calling thread makes loading and saving finish inside the call
        // that starts them; results they post back to the main thread still wait for settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A 640 px square photo of 40 px black and white squares, as uCrop leaves it. */
    static File checkerPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 640; y++) {
                // Squares alternate by the sum of their 40 px cell indices: (0,0) is white, (40,0)
                // black, (40,40) white. Scaled to the 320 px screen these tests run at, each
                // square is 20 px.
                photo.setPixel(x, y, (x / 40 + y / 40) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        // PNG keeps the square edges exact, which the blur test compares pixel by pixel.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static GalaxyOverlayActivity openEditor(File photo) {
        // The editor takes the photo as a file URI in the intent data; setup plus settle lets it
        // decode, scale and apply the default frame before the test looks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyOverlayActivity.class).setData(Uri.fromFile(photo));
        GalaxyOverlayActivity activity = Robolectric.buildActivity(GalaxyOverlayActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    static void settle() {
        // Idling 100 ms of looper time runs posted tasks and short delays; anything delayed longer
        // is still pending afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<GPUImageFilter> filters(GalaxyOverlayActivity activity) {
        // The view's filter must be a group; the tests read index 0 as the contrast adjustment and
        // the last entry as the frame blend.
        return ((GPUImageFilterGroup) activity.gpuView.getFilter()).getFilters();
    }

    private static GPUImageFilter lastFilter(GalaxyOverlayActivity activity) {
        List<GPUImageFilter> filters = filters(activity);
        return filters.get(filters.size() - 1);
    }

    @Test
    public void opensTheScaledPhotoWithTheDefaultFrameBlended() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The 640 px photo is scaled to the screen width, and the photo area is a square of that
        // size.
        assertEquals(screenWidth, activity.photoBitmap.getWidth());
        assertEquals(screenWidth, activity.photoLayout.getWidth());
        assertEquals(screenWidth, activity.photoLayout.getHeight());
        // assertSame checks the GPU view is given the very bitmap the activity holds.
        assertSame(activity.photoBitmap, activity.gpuView.getImage());
        assertTrue(lastFilter(activity) instanceof MaskFilter);
        assertEquals(512, lastFilter(activity).getImage().getWidth());
        assertEquals("5", activity.frameImage.getTag());
        ViewGroup frames = activity.findViewById(R.id.rvselect);
        // The frame list shows two thumbnails, each tagged with its asset path, which is how later
        // steps look items up.
        assertEquals(2, frames.getChildCount());
        assertEquals("photoframe/thumb_galaxyframe_00001.jpg", frames.getChildAt(0).getTag());
    }

    @Test
    public void anUnreadableFileShowsTheToastAndClosesTheEditor() throws Exception {
        // Bytes that are no image make decoding return null, which drives the failure path.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        GalaxyOverlayActivity activity = openEditor(broken);
        assertNull(activity.photoBitmap);
        assertEquals("Couldn't handle this image, It has large size!", ShadowToast.getTextOfLatestToast());
        // The editor finishes itself rather than stay open with no photo.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingAFrameMasksItAndEffectsCycleTheBlends() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        ViewGroup frames = activity.findViewById(R.id.rvselect);
        // Clicking the second thumbnail stores its asset path as the chosen frame and keeps a
        // MaskFilter as the blend.
        frames.getChildAt(1).performClick();
        assertEquals("photoframe/thumb_galaxyframe_00002.jpg", activity.framePath);
        assertTrue(lastFilter(activity) instanceof MaskFilter);
        Class<?>[] blends = {jp.co.cyberagent.android.gpuimage.w.class, jp.co.cyberagent.android.gpuimage.f.class,
                jp.co.cyberagent.android.gpuimage.o.class, jp.co.cyberagent.android.gpuimage.y.class,
                jp.co.cyberagent.android.gpuimage.q.class, MaskFilter.class};
        // Each effect click replaces the last filter with the next class in this order, and each
        // must carry an image; after the five blends the sixth click returns to MaskFilter, so the
        // cycle wraps.
        for (Class<?> blend : blends) {
            activity.findViewById(R.id.iceffect).performClick();
            assertEquals(blend, lastFilter(activity).getClass());
            assertNotNull(lastFilter(activity).getImage());
        }
    }

    static List<StickerView> stickers(GalaxyOverlayActivity activity) {
        // Only StickerView children are kept, in child order, so index 0 is the one added first
        // and the last is drawn on top.
        List<StickerView> stickers = new java.util.ArrayList<>();
        for (int i = 0; i < activity.photoLayout.getChildCount(); i++) {
            if (activity.photoLayout.getChildAt(i) instanceof StickerView) {
                stickers.add((StickerView) activity.photoLayout.getChildAt(i));
            }
        }
        return stickers;
    }

    /** Clicks the list item whose tag is the asset path. */
    static void pick(GalaxyOverlayActivity activity, int listId, String tag) {
        // Settling before the click lets the list lay out its items so the tag lookup finds them;
        // settling after lets the click's posted work finish.
        settle();
        activity.findViewById(listId).findViewWithTag(tag).performClick();
        settle();
    }

    static void touch(GalaxyOverlayActivity activity, View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // MotionEvent coordinates are window-based, so the view's window position is added to the
        // view-relative point; dispatching through the activity sends it down the real view tree.
        MotionEvent event = MotionEvent.obtain(now, now, action, x + at[0], y + at[1], 0);
        activity.dispatchTouchEvent(event);
        // recycle returns the event to the platform's pool once dispatch is done.
        event.recycle();
    }

    static void tap(GalaxyOverlayActivity activity, float x, float y) {
        // A tap is a down and an up at the same point with no move in between.
        touch(activity, activity.photoLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void stickersTabAddsAStickerAndASnap() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        // The snap tool fills the shared list rvselect with stickers tagged by asset path.
        activity.findViewById(R.id.icsnap).performClick();
        pick(activity, R.id.rvselect, "stickers/thumb_sticker_1.png");
        pick(activity, R.id.rvselect, "stickers/thumb_snap_1.png");
        List<StickerView> stickers = stickers(activity);
        // Each pick adds one sticker view to the photo area.
        assertEquals(2, stickers.size());
        // The full-size sticker, its longest side half the screen, in the middle of the photo.
        assertEquals("stickers/thumb_sticker_1.png", stickers.get(0).getTag());
        // At a 320 px screen the longest side is 160, centred in the 320 px square: 160 - 80 = 80
        // to 160 + 80 = 240 on both axes.
        assertEquals(new android.graphics.Rect(80, 80, 240, 240), stickers.get(0).getContentRect());
        // The snap is added as not colourable and with empty text, unlike a caption from the text
        // list.
        assertFalse(stickers.get(1).isColorable());
        assertEquals("", stickers.get(1).getText());
    }

    @Test
    public void aCaptionIsRecolouredFromThePaletteThroughItsEditHandle() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        // The caption lies over a sticker, so its edit handle is inside the sticker below.
        activity.findViewById(R.id.icsnap).performClick();
        pick(activity, R.id.rvselect, "stickers/thumb_sticker_1.png");
        // icabc switches the shared list to the text images.
        activity.findViewById(R.id.icabc).performClick();
        pick(activity, R.id.rvselect, "texts/thumb_text_1.png");
        StickerView sticker = stickers(activity).get(0);
        StickerView caption = stickers(activity).get(1);
        assertTrue(caption.isColorable());
        android.graphics.Rect bounds = caption.getContentRect();
        // The caption's bottom-left corner, where its edit handle lies, falls inside the sticker,
        // so a tap there shows the focused caption's handle wins over the sticker below.
        assertTrue(sticker.getContentRect().contains(bounds.left, bounds.bottom));
        // The first tap on the caption's centre focuses it.
        tap(activity, bounds.centerX(), bounds.centerY());
        assertTrue(caption.isFocusable());
        tap(activity, bounds.left, bounds.bottom);
        settle();
        assertTrue(caption.isFocusable());
        assertFalse(sticker.isFocusable());
        // The focused caption is the last child, so it is drawn on top.
        assertSame(caption, activity.photoLayout.getChildAt(activity.photoLayout.getChildCount() - 1));
        View swatch = activity.findViewById(R.id.rvselect).findViewWithTag("#828282");
        // The swatch is pressed through the activity at a point just inside it, so the list's own
        // touch handling picks the colour.
        touch(activity, swatch, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity, swatch, MotionEvent.ACTION_UP, 1, 1);
        settle();
        Bitmap drawn = Bitmap.createBitmap(caption.getWidth(), caption.getHeight(), Bitmap.Config.ARGB_8888);
        caption.draw(new Canvas(drawn));
        // The caption is drawn into a bitmap of its own size, and its centre pixel must be exactly
        // the swatch colour.
        assertEquals(Color.parseColor("#828282"), drawn.getPixel(bounds.centerX(), bounds.centerY()));
    }

    @Test
    public void textIsAddedWithItsStyleAndReopenedByADoubleTap() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.ictext).performClick();
        settle();
        // editMode 1 is the text mode.
        assertEquals(1, activity.editMode);
        activity.textInput.setText("Hi");
        // Typing reaches the preview text view with no confirm step.
        assertEquals("Hi", activity.overlayTextView.getText().toString());
        activity.findViewById(R.id.ivchangefont).performClick();
        pick(activity, R.id.rvtext, "fonts/DejaVuSerif.ttf");
        activity.findViewById(R.id.ivchangecolor).performClick();
        pick(activity, R.id.rvtext, "#d4d4d4");
        assertEquals(Color.parseColor("#d4d4d4"), activity.overlayTextView.getCurrentTextColor());
        activity.findViewById(R.id.ivalign).performClick();
        activity.findViewById(R.id.ivcircle).performClick();
        // One click on the align icon makes the preview left-aligned, and one on the circle icon
        // gives its shadow a 1.6 radius.
        assertEquals(android.view.Gravity.LEFT, activity.overlayTextView.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(1.6f, activity.overlayTextView.getShadowRadius(), 0.001f);
        // menu_crop acts as done here: it turns the preview into a sticker and hides the text
        // panel.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        settle();

        StickerView text = stickers(activity).get(0);
        assertEquals("text", text.getTag());
        assertEquals("Hi", text.getText());
        assertEquals("#d4d4d4", text.getColor());
        assertEquals("fonts/DejaVuSerif.ttf", text.getFont());
        // The sticker stores align 2 and circle 1 as state numbers, while the preview showed them
        // as gravity and shadow.
        assertEquals(Integer.valueOf(2), text.getAlign());
        assertEquals(Integer.valueOf(1), text.getCircle());
        assertEquals(View.GONE, activity.textLayout.getVisibility());

        // Reset the editor's style, then a double tap brings back the sticker's.
        activity.findViewById(R.id.ictext).performClick();
        // Home cancels the text mode, so the editor's own style is reset before the double tap.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        android.graphics.Rect bounds = text.getContentRect();
        tap(activity, bounds.centerX(), bounds.centerY());
        // Two taps in a row on the sticker count as a double tap, which reopens the text mode
        // loaded from the sticker.
        tap(activity, bounds.centerX(), bounds.centerY());
        assertEquals(1, activity.editMode);
        assertTrue(text.isEditing());
        assertEquals("Hi", activity.textInput.getText().toString());
        // The align and circle icons carry the restored state numbers as their tags.
        assertEquals(2, activity.alignIcon.getTag());
        assertEquals(1, activity.circleIcon.getTag());
        settle();
        activity.textInput.setText("Yo");
        // Done while editing a sticker updates it in place instead of adding a second one.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        assertEquals(1, stickers(activity).size());
        assertEquals("Yo", text.getText());

        // The focused sticker's edit handle reopens it too.
        activity.textInput.setText("");
        // The bottom-left corner is the focused sticker's edit handle.
        tap(activity, text.getContentRect().left, text.getContentRect().bottom);
        assertEquals(1, activity.editMode);
        assertEquals("Yo", activity.textInput.getText().toString());
    }

    @Test
    public void emptyTextAddsNoSticker() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.ictext).performClick();
        settle();
        // Done with no text typed leaves the photo with no stickers and returns to mode 0.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        assertEquals(0, stickers(activity).size());
        assertEquals(0, activity.editMode);
    }

    @Test
    public void aTappedStickerComesToTheFrontAndItsHandlesMoveScaleMirrorAndRemoveIt() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.icsnap).performClick();
        pick(activity, R.id.rvselect, "stickers/thumb_snap_1.png");
        pick(activity, R.id.rvselect, "stickers/thumb_sticker_1.png");
        StickerView snap = stickers(activity).get(0);
        StickerView sticker = stickers(activity).get(1);
        // Where both overlap, the top one takes the tap.
        tap(activity, 160, 160);
        assertTrue(sticker.isFocusable());
        assertFalse(snap.isFocusable());
        touch(activity, activity.photoLayout, MotionEvent.ACTION_DOWN, 160, 160);
        // The drag moves the sticker 60 px to 140..300, so (100,100) then hits only the snap.
        touch(activity, activity.photoLayout, MotionEvent.ACTION_MOVE, 220, 220);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_UP, 220, 220);
        tap(activity, 100, 100);
        assertTrue(snap.isFocusable());
        assertFalse(sticker.isFocusable());
        // Focusing the snap brings it to the front, making it the last sticker child.
        assertSame(snap, stickers(activity).get(1));

        // With the other sticker removed, the next drag can only land on the snap.
        activity.photoLayout.removeView(sticker);
        android.graphics.Rect start = snap.getContentRect();
        touch(activity, activity.photoLayout, MotionEvent.ACTION_DOWN, 160, 160);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_MOVE, 190, 180);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_UP, 190, 180);
        android.graphics.Rect moved = snap.getContentRect();
        // The content rect follows the finger: a move of 30 and 20 shifts left and top by the same
        // amounts.
        assertEquals(start.left + 30, moved.left);
        assertEquals(start.top + 20, moved.top);

        // Pressing the bottom-right corner grabs the scale handle rather than the body, so the
        // sticker grows instead of moving.
        touch(activity, activity.photoLayout, MotionEvent.ACTION_DOWN, moved.right, moved.bottom);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_MOVE, moved.right + 20, moved.bottom + 20);
        touch(activity, activity.photoLayout, MotionEvent.ACTION_UP, moved.right + 20, moved.bottom + 20);
        android.graphics.Rect scaled = snap.getContentRect();
        // The width must grow by more than the 20 px the finger moved.
        assertTrue(scaled.width() > moved.width() + 20);

        // Mirrored, the remove handle is where the mirror handle was.
        assertTrue(snap.hitsMirrorControl(scaled.right, scaled.top));
        // The first tap on the top-right handle mirrors the sticker; the second, at the same spot,
        // now removes it.
        tap(activity, scaled.right, scaled.top);
        assertTrue(snap.hitsRemoveControl(scaled.right, scaled.top));
        tap(activity, scaled.right, scaled.top);
        assertEquals(0, stickers(activity).size());
    }

    @Test
    public void blurKeepsTheTouchedSpotSharpAndDoneAppliesIt() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        // Kept for comparison, since done later replaces the GPU view's image.
        Bitmap photo = activity.photoBitmap;
        activity.findViewById(R.id.icblur).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.blurLayout.getVisibility());
        // Pressing the blur image makes a blurred copy with a sharp spot at the touch, held as
        // undoBitmap and shown in the blur view.
        touch(activity, activity.blurImage, MotionEvent.ACTION_DOWN, 160, 160);
        settle();
        Bitmap blurred = activity.undoBitmap;
        assertSame(blurred, ((android.graphics.drawable.BitmapDrawable) activity.blurImage.getDrawable()).getBitmap());
        // Inside the spot (a 128 px circle about the touch) the squares' edges stay sharp.
        assertEquals(photo.getPixel(159, 150), blurred.getPixel(159, 150));
        assertEquals(photo.getPixel(160, 150), blurred.getPixel(160, 150));
        // Outside it they are blurred.
        assertNotEquals(photo.getPixel(19, 30), blurred.getPixel(19, 30));

        // Home cancels the blur: the GPU view keeps the original photo and the panel hides.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertSame(photo, activity.gpuView.getImage());
        assertEquals(View.GONE, activity.blurLayout.getVisibility());

        activity.findViewById(R.id.icblur).performClick();
        touch(activity, activity.blurImage, MotionEvent.ACTION_DOWN, 100, 100);
        settle();
        // Done applies the blurred copy to the GPU view and returns to mode 0.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        assertSame(activity.undoBitmap, activity.gpuView.getImage());
        assertEquals(0, activity.editMode);
    }

    private static void slide(GalaxyOverlayActivity activity, int progress) {
        android.widget.SeekBar slider = activity.findViewById(R.id.sbslider);
        // setProgress reports only a progress change, so the stop-tracking callback, which the
        // tests rely on to store the level, is called by hand.
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void adjustPutsEachTypeOnTheSliderAndDoneKeepsTheLevelsWhileCancelRestoresThem() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.icadjust).performClick();
        // Mode 3 is the adjust panel.
        assertEquals(3, activity.editMode);
        assertEquals(View.VISIBLE, activity.changeLayout.getVisibility());
        android.widget.SeekBar slider = activity.findViewById(R.id.sbslider);
        int[] icons = {R.id.ivopacity, R.id.ivchangeexposure, R.id.ivchangecontrast, R.id.ivchangesharpen,
                R.id.ivchangeshadow, R.id.ivchangehighlight, R.id.ivchangetemperature, R.id.ivchangevignette};
        // Each icon selects the adjust type equal to its position and gets slider value type + 1,
        // so every type ends at a distinct level.
        for (int type = 0; type < icons.length; type++) {
            activity.findViewById(icons[type]).performClick();
            assertEquals(type, activity.adjustType);
            slide(activity, type + 1);
        }
        assertEquals(1, activity.exposureLevel);
        assertEquals(2, activity.contrastLevel);
        assertEquals(3, activity.brightnessLevel);
        assertEquals(4, activity.sharpenLevel);
        assertEquals(5, activity.shadowLevel);
        assertEquals(6, activity.highlightLevel);
        assertEquals(7, activity.temperatureLevel);
        assertEquals(8, activity.vignetteLevel);
                // Contrast 2 is four steps below neutral: 2 - (1 - 0.4) = 1.4.
        GPUImageFilter contrast = filters(activity).get(0);
        assertEquals(jp.co.cyberagent.android.gpuimage.m.class, contrast.getClass());
        assertEquals(1.4f, contrast.getLevels()[0], 0.001f);
        // Done keeps the levels and returns to mode 0.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        assertEquals(0, activity.editMode);

        activity.findViewById(R.id.icadjust).performClick();
        // Reopening shows the slider at 2, the contrast level kept by done.
        assertEquals(2, slider.getProgress());
        slide(activity, 10);
        // Home after sliding to 10 restores contrast to 2, with its filter back at 1.4 and the
        // frame blend still last.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(2, activity.contrastLevel);
        assertEquals(1.4f, filters(activity).get(0).getLevels()[0], 0.001f);
        assertEquals(MaskFilter.class, lastFilter(activity).getClass());

        activity.findViewById(R.id.icadjust).performClick();
        slide(activity, 6);
        // The back key cancels the same way: the level stays 2 and the panel hides.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(2, activity.contrastLevel);
        assertEquals(View.GONE, activity.changeLayout.getVisibility());
    }

    @Test
    public void saveAsksForStorageThenWritesTheFramedPhotoWithItsStickersAndOpensIt() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.icsnap).performClick();
        // One snap sticker is added, so the saved picture must contain it.
        pick(activity, R.id.rvselect, "stickers/thumb_snap_1.png");
        // Done without storage permission only requests it, with code 102.
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Reading the next started activity drains any start made so far, so the read after the
        // grant is the one from saving.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is set on the shadow application before the callback, so a permission check
        // inside it also passes.
        activity.onRequestPermissionsResult(102, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Settling lets the save and its posted result run.
        settle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getData().getPath());
        // Saves go to a GalaxyOverlay folder on external storage with a .jpg name and JPEG
        // encoding.
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "GalaxyOverlay"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        Bitmap picture = android.graphics.BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // 320 by 320 is the on-screen photo size, so the save writes the photo area at screen
        // scale.
        assertEquals(320, picture.getWidth());
        assertEquals(320, picture.getHeight());
        // With 20 px squares, (30,30) is cell (1,1), white, and (50,30) is cell (2,1), black;
        // (4,160) at the left edge and (160,160) under the snap must show the listed colours.
        assertNear(Color.parseColor("#f5b7b1"), picture.getPixel(4, 160));
        assertNear(Color.WHITE, picture.getPixel(30, 30));
        assertNear(Color.BLACK, picture.getPixel(50, 30));
        assertNear(Color.parseColor("#58d68d"), picture.getPixel(160, 160));
    }

    static void assertNear(int expected, int actual) {
        int difference = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // JPEG is lossy, so a colour counts as matching when the summed red, green and blue
        // differences stay below 40; the message prints both in hex.
        assertTrue(String.format("#%06x is not near #%06x", actual & 0xffffff, expected & 0xffffff), difference < 40);
    }

    @Test
    public void theInterstitialsCloseOpensTheSavedPhotoOrLeaves() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        // Setting the fields directly picks the branch: with a confirmed save, closing the ad
        // opens that path in the viewer; without one, the editor finishes.
        activity.cropConfirmed = true;
        activity.lastPhotoPath = "/saved/1.jpg";
        new SaveAdListener(activity).onAdClosed();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/saved/1.jpg", opened.getData().getPath());
        activity.cropConfirmed = false;
        new SaveAdListener(activity).onAdClosed();
        assertTrue(activity.isFinishing());
    }

    private static void back(GalaxyOverlayActivity activity) {
        // Only a key-down is sent, which is enough for the activity's key handling to react.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesTheOpenModeAndThenTheEditor() throws Exception {
        GalaxyOverlayActivity activity = openEditor(checkerPhoto());
        activity.findViewById(R.id.ictext).performClick();
        back(activity);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        activity.findViewById(R.id.icblur).performClick();
        back(activity);
        assertEquals(View.GONE, activity.blurLayout.getVisibility());
        activity.findViewById(R.id.icadjust).performClick();
        back(activity);
        assertEquals(View.GONE, activity.sliderLayout.getVisibility());
        // After each mode closes, the editor is back at mode 0 and still open; only the next back
        // finishes it.
        assertEquals(0, activity.editMode);
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
