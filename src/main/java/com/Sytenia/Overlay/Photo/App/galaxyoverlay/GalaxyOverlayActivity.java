/*
 * Runs a single-photo editor. The photo named by the launching intent is decoded, scaled to the
 * screen width and shown in a GPUImage view. Each applyFilters call rebuilds that view's filter
 * group from the level fields and the frame tag. Tab icons swap the adapter of one horizontal list
 * between frames, stickers, captions and a colour palette, and chosen items become StickerView
 * children of the square photo layout. The integer editMode decides how the toolbar actions, the
 * back key and touch dispatch behave: 0 is the main screen, 1 text editing, 2 blur and 3 the
 * adjust slider. Saving first checks the storage write permission and then starts a background
 * task.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.FontAdapter;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.StickerAdapter;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.adapter.ThumbnailAdapter;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.DensityUtils;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.editor.common.MaskFilter;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget.StickerView;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.common.util.ViewHelper;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapScaler;
import com.Sytenia.Overlay.Photo.App.galaxyoverlay.utils.bitmap.BitmapUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import me.grantland.widget.AutofitTextView;

/**
 * Most state sits in package-private fields, which the listener and task classes of this package
 * can reach; each of them is built with this activity as its constructor argument.
 */
public class GalaxyOverlayActivity extends PermissionActivity {

	/**
	 * applyFilters adds no filter while a level sits at its neutral value. That value is 0 for
	 * brightness, shadow, highlight, sharpen and vignette, and 6 (the slider's middle) for
	 * contrast, temperature and exposure.
	 */
	int brightnessLevel = 0;
    int contrastLevel = 6;
    
    int shadowLevel = 0;
    /**
     * 0 is the main screen, 1 text editing, 2 blur and 3 adjusting; onKeyDown passes any other
     * value to super.
     */
    int editMode = 0;
	private ThumbnailAdapter assetAdapter;
	private ImageView photoImage;
	ImageView frameImage;
	private ImageView adjustIcon;
	private ImageView effectIcon;
	private ImageView frameIcon;
	private ImageView snapIcon;
	private ImageView abcIcon;
	private ImageView textIcon;
	private ImageView blurIcon;
	ImageView alignIcon;
	ImageView circleIcon;
	private ImageView opacityIcon;
	private ImageView contrastIcon;
	private ImageView highlightIcon;
	private ImageView shadowIcon;
	private ImageView sharpenIcon;
	private ImageView exposureIcon;
	private ImageView temperatureIcon;
	private ImageView vignetteIcon;
	/**
	 * Path of the current frame's thumbnail asset. applyFilters drops "thumb_" to load the full
	 * image, so this default loads photoframe/galaxyframe_00001.jpg.
	 */
	String framePath = "photoframe/thumb_galaxyframe_00001.jpg";
	private RecyclerView selectList;
	private LinearLayout controlLayout;
	LinearLayout changeLayout;
	RelativeLayout sliderLayout;
	private SeekBar sliderBar;
    TextView titleView;
	private TextView sliderValueView;
	/**
	 * Slider geometry set once in setupSlider; setSliderProgress reuses it to move the value label
	 * over the thumb.
	 */
	private int sliderOriginX;
	private int thumbSize;
	private int sliderStep;
	RelativeLayout photoLayout;
	Bitmap photoBitmap;
	/**
	 * Shared by loadPhotoFrames, loadStickers and loadCaptions; it holds the folder-prefixed
	 * thumbnail paths of whichever list is showing.
	 */
	private String[] assetNames;
	private String[] fontNames;
	RecyclerView textList;
	RelativeLayout blurLayout;
	RelativeLayout textLayout;
	EditText textInput;
	AutofitTextView overlayTextView;
	ImageView blurImage;
	/**
	 * Its half width and half height are subtracted from the touch point in applyBlurAtTouch, so
	 * the mask centres on the finger.
	 */
	Bitmap maskBitmap;
	private int screenWidth;
	/**
	 * Set on ACTION_DOWN when the touch lands on any part of a sticker. On ACTION_UP a false value
	 * means an empty-area tap, which clears sticker focus.
	 */
	private boolean touchMoved;
	private String textColor;
	private String textFont;
	/**
	 * These two fields hold the first tap of a possible double tap; dispatchTouchEvent treats a
	 * second body tap within 300 ms as a double tap.
	 */
	private long lastTapTime;
	private boolean doubleTapPending = false;
	/**
	 * A value of -1 in either coordinate means there is no point, and applyBlurAtTouch then does
	 * nothing.
	 */
	int touchX;
	int touchY;
	private String overlayText;
	/**
	 * 35 hex colours for the palette adapter that appears when the edit control of a sticker
	 * without text is tapped. Each entry must be a string that Color.parseColor accepts.
	 */
	String[] colorPalette = {
			"#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000", "#873600", "#9C640C",
			"#9A7D0A", "#1D8348", "#0E6655", "#1A5276", "#2980B9", "#5B2C6F", "#F08080", "#7B241C",
			"#CB4335", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc",
			"#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200",
			"#8b00cc", "#cc008b", "#a3cc00"
	};
	private StickerAdapter colorAdapter;
	Drawable doneIcon;
	MenuItem cropMenuItem;
	private Drawable saveIcon;
	/**
	 * Set true in onCreate once the photo has decoded; applyBlurAtTouch refuses to run before
	 * that.
	 */
	boolean photoLoaded;
	Bitmap undoBitmap;
	/**
	 * True only after save is chosen on the main screen; back and the home arrow in mode 0 set it
	 * false before finishing.
	 */
	boolean cropConfirmed;
	String lastPhotoPath;
	InterstitialAd interstitialAd;
	GPUImageView gpuView;
	/**
	 * Starts true and setupToolbar clears it. onPrepareOptionsMenu shows the loader item while it
	 * is true and the save item afterwards.
	 */
	boolean loading = true;
	/**
	 * The saved* values hold the adjust levels as of the last confirm in mode 3. Cancel and back
	 * restore them.
	 */
	private int savedBrightness = 0;
    private int savedContrast = 6;
    private int savedShadow = 0;
	private int savedHighlight = 0;
	private int savedSharpen = 0;
	private int savedTemperature = 6;
	private int savedVignette = 0;
	
	int highlightLevel = 0;
    int sharpenLevel = 0;
    int temperatureLevel = 6;
	/**
	 * Selects which level the slider edits and which title and label format are shown: 1 exposure,
	 * 2 contrast, 3 sharpen, 4 highlight, 5 shadow, 6 temperature, 7 vignette, 0 opacity. Leaving
	 * mode 3 resets it to 0.
	 */
	int adjustType = 0;
	int vignetteLevel = 0;
    int exposureLevel = 6;
    private int toolbarHeight;
	private int toolbarColor;
	private int toolbarWidgetColor;
	private String toolbarTitle;


    @SuppressLint("ShowToast")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. readCropOptions must run before the icons are tinted, and the
        // list and slider views must be found before loadPhotoFrames and setupSlider use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        Intent intent = getIntent();
        

        // Read the toolbar options
        readCropOptions(intent);
        cropConfirmed = false;
        screenWidth = DensityUtils.getScreenWidth(this);
        // Initialize Source photo
        photoBitmap = BitmapUtils.getBitmapFromPathResized(new File(intent.getData().getPath()).getAbsolutePath(), 1440, false);
        // The toast sits in a try so that a failure while showing it cannot skip finish().
        if (photoBitmap == null) {
        	try {
				Toast.makeText(this, "Couldn't handle this image, It has large size!", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
        } else {
            // Only photos wider than the screen shrink, keeping the aspect ratio. For example,
            // 1440x1920 on a 1080 screen becomes 1080 by 1920*1080/1440 = 1440.
            if (photoBitmap.getWidth() > screenWidth)  photoBitmap = BitmapScaler.getScaledBitmap(this.photoBitmap, screenWidth, (photoBitmap.getHeight()*screenWidth)/photoBitmap.getWidth());
            doneIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_done);
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            doneIcon.mutate();
            doneIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
            saveIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_save);
            saveIcon.mutate();
            saveIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);	
            // Setup the UI elements
            photoLayout = (RelativeLayout)findViewById(R.id.rlphoto);
			// Makes the photo area a centred square, as wide as the screen on both sides.
			LayoutParams params = new LayoutParams(screenWidth, screenWidth);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
            photoLayout.setLayoutParams(params);
            gpuView = (GPUImageView)findViewById(R.id.gpuview);
            gpuView.setImage(photoBitmap);
            // The mask is decoded within 300x300 and then scaled to two fifths of the screen
            // width; a 1080 screen gives a 432x432 mask.
            maskBitmap = BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{300, 300}, R.drawable.mask);
            maskBitmap = BitmapScaler.getScaledBitmap(maskBitmap, screenWidth*2/5, screenWidth*2/5);
	        photoLoaded = true;
            photoImage = (ImageView)findViewById(R.id.ivphoto);
            selectList = (RecyclerView)findViewById(R.id.rvselect);
            frameImage = (ImageView)findViewById(R.id.ivframe);
            // The frame overlay image is decoded from assets with a 1440 pixel bound.
            frameImage.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{1440, 1440}, "photoframe/photoframe_00000.png"));
            selectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Initialises Mobile Ads with the app id and loads the banner; initAds further down
            // sets up the interstitial.
            MobileAds.initialize(this, getResources().getString(R.string.APPID));
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
	        frameIcon = (ImageView)findViewById(R.id.icframe);
			frameIcon.setOnClickListener(new FramesTabClickListener(this));
			adjustIcon = (ImageView)findViewById(R.id.icadjust);
			adjustIcon.setOnClickListener(new ToolsTabClickListener(this));
			effectIcon = (ImageView)findViewById(R.id.iceffect);
			effectIcon.setOnClickListener(new EffectsTabClickListener(this));
			snapIcon = (ImageView)findViewById(R.id.icsnap);
			snapIcon.setOnClickListener(new StickersTabClickListener(this));
			abcIcon = (ImageView)findViewById(R.id.icabc);
			abcIcon.setOnClickListener(new CaptionsTabClickListener(this));
			textIcon = (ImageView)findViewById(R.id.ictext);
			textIcon.setOnClickListener(new TextModeClickListener(this));
			blurIcon = (ImageView)findViewById(R.id.icblur);
			blurIcon.setOnClickListener(new BlurModeClickListener(this));
			textLayout = (RelativeLayout)findViewById(R.id.rltext);
			textList = (RecyclerView)findViewById(R.id.rvtext);
			overlayTextView = (AutofitTextView)findViewById(R.id.afltext);
			textInput = (EditText)findViewById(R.id.edtext);
			ImageView textChooser = (ImageView)findViewById(R.id.ivchangetext);
			textChooser.setOnClickListener(new TextInputClickListener(this));
	        textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));
	        textInput.addTextChangedListener(new OverlayTextWatcher(this));
			ImageView fontChooser = (ImageView)findViewById(R.id.ivchangefont);
			fontChooser.setOnClickListener(new FontListClickListener(this));
			ImageView colorChooser = (ImageView)findViewById(R.id.ivchangecolor);
			colorChooser.setOnClickListener(new TextColorClickListener(this));
			alignIcon = (ImageView)findViewById(R.id.ivalign);
			alignIcon.setOnClickListener(new AlignClickListener(this));
			circleIcon = (ImageView)findViewById(R.id.ivcircle);
			circleIcon.setOnClickListener(new CircleClickListener(this));
			blurLayout = (RelativeLayout)findViewById(R.id.rlblur);
			blurImage = (ImageView)findViewById(R.id.ivblur);
			blurImage.setOnTouchListener(new BlurTouchListener(this));
			opacityIcon = (ImageView)findViewById(R.id.ivopacity);
			exposureIcon = (ImageView)findViewById(R.id.ivchangeexposure);
			contrastIcon = (ImageView)findViewById(R.id.ivchangecontrast);
			sharpenIcon = (ImageView)findViewById(R.id.ivchangesharpen);
			temperatureIcon = (ImageView)findViewById(R.id.ivchangetemperature);
			highlightIcon = (ImageView)findViewById(R.id.ivchangehighlight);
			shadowIcon = (ImageView)findViewById(R.id.ivchangeshadow);
			vignetteIcon = (ImageView)findViewById(R.id.ivchangevignette);
			controlLayout = (LinearLayout)findViewById(R.id.llcontrol);
			changeLayout = (LinearLayout)findViewById(R.id.llchange);
			sliderLayout = (RelativeLayout)findViewById(R.id.rlslider);
			sliderBar = (SeekBar)findViewById(R.id.sbslider);
			sliderValueView = (TextView)findViewById(R.id.tvslider);
			// setupSlider reads screenWidth, sliderBar, sliderValueView and sliderLayout, so all
			// of them must be assigned before this call.
			setupSlider();
			opacityIcon.setOnClickListener(new OpacityAdjustClickListener(this));
	        exposureIcon.setOnClickListener(new ExposureAdjustClickListener(this));
	        contrastIcon.setOnClickListener(new ContrastAdjustClickListener(this));
			sharpenIcon.setOnClickListener(new SharpenAdjustClickListener(this));
			highlightIcon.setOnClickListener(new HighlightAdjustClickListener(this));
			shadowIcon.setOnClickListener(new ShadowAdjustClickListener(this));
	        temperatureIcon.setOnClickListener(new TemperatureAdjustClickListener(this));
	        vignetteIcon.setOnClickListener(new VignetteAdjustClickListener(this));
	        // Fills selectList with frame thumbnails; this relies on its layout manager being set
	        // above.
	        loadPhotoFrames();
	        initAds();
	        // Set to "5" just before the first applyFilters so the opening pass uses MaskFilter.
	        frameImage.setTag("5");
	        // Every level still holds its neutral start value, so this first pass builds a group
	        // with only the MaskFilter for the default frame.
	        applyFilters();
        }
    }
    
    @Override
    @SuppressLint("PrivateResource")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the loader and save items, tints the loader with the toolbar widget colour and
        // starts its animation. The save item is kept in cropMenuItem so other paths can switch
        // its icon between save and done.
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);
        MenuItem menuItemLoader = menu.findItem(R.id.menu_loader);
        Drawable menuItemLoaderIcon = menuItemLoader.getIcon();
        if (menuItemLoaderIcon != null) {
            try {
                menuItemLoaderIcon.mutate();
                menuItemLoaderIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                menuItemLoader.setIcon(menuItemLoaderIcon);
            } catch (IllegalStateException e) {
                // A tint failure is only logged; the icon still gets started below.
                Log.i("Photos to Collage", e.getMessage());
            }
            ((Animatable) menuItemLoader.getIcon()).start();
        }
        cropMenuItem = menu.findItem(R.id.menu_crop);
        // onKeyDown, onOptionsItemSelected and dispatchTouchEvent all use cropMenuItem, so they
        // depend on this menu having been created.
        cropMenuItem.setIcon(saveIcon);
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the open sub-mode and only leaves the activity from mode 0. Each
		// sub-mode branch returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(editMode==0){
            	// In mode 0 the activity finishes unconfirmed, and control then falls through to
            	// super at the end of the method.
            	cropConfirmed = false;
                finish();
            }
			else if (editMode==1) {
				// Clears the edit flag on every sticker, so a sticker being edited keeps its old
				// text and bitmap.
				clearEditMode();
				editMode = 0;
				textLayout.setVisibility(View.GONE);
				titleView.setText(getResources().getString(R.string.editphoto));
				setViewsClickable(true);
				cropMenuItem.setIcon(saveIcon);
				return false;
			}
            else if (editMode==2) {
				editMode = 0;
				blurLayout.setVisibility(View.GONE);
				blurImage.setVisibility(View.GONE);
				titleView.setText(getResources().getString(R.string.editphoto));
				setViewsClickable(true);
				cropMenuItem.setIcon(saveIcon);
				return false;
			}
			else if (editMode==3) {
				// Restores the levels from the last confirm and redraws, so the slider changes are
				// dropped before the adjust panels are hidden.
				contrastLevel = savedContrast;
                brightnessLevel = savedBrightness;
                shadowLevel = savedShadow;
                highlightLevel = savedHighlight;
                sharpenLevel = savedSharpen;
                temperatureLevel = savedTemperature;
                vignetteLevel = savedVignette;
				applyFilters();
				editMode = 0;
				adjustType = 0;
				controlLayout.setVisibility(View.VISIBLE);
				selectList.setVisibility(View.VISIBLE);
				changeLayout.setVisibility(View.GONE);
				sliderLayout.setVisibility(View.GONE);
				titleView.setText(getResources().getString(R.string.editphoto));
				setViewsClickable(true);
				cropMenuItem.setIcon(saveIcon);
				return false;
			}
            else {
            	return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The loader and save items swap visibility on the loading flag, so exactly one of them
        // shows.
        menu.findItem(R.id.menu_crop).setVisible(!loading);
        menu.findItem(R.id.menu_loader).setVisible(loading);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 102 is the request code that requestSaveImage passes with the storage permission.
            case 102:
                // The platform delivers an empty result array when the request is interrupted;
                // that case, like a denial, skips saving.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestSaveImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if(editMode==0){
    		// On the main screen the save item confirms and saves, and the home arrow leaves
    		// without confirming.
    		if (item.getItemId() == R.id.menu_crop) {
    			cropConfirmed = true;
				requestSaveImage();
			}
	        else if (item.getItemId() == android.R.id.home) {
	        	cropConfirmed = false;
	            finish();
	        }
    	}
    	else if(editMode==1){
    		// Done in text mode turns the live text preview into a bitmap. It then either updates
    		// the sticker being edited or adds a new one.
    		if (item.getItemId() == R.id.menu_crop) {
    			overlayText = overlayTextView.getText().toString();
    			// With empty text nothing is added or changed, but the code below still leaves
    			// text mode.
    			if (!overlayText.equals("")) {
	    			// A high-quality drawing cache is enabled just long enough to take a bitmap of
	    			// the preview view.
	    			overlayTextView.setDrawingCacheEnabled(true);
	    	        overlayTextView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
	    	        Bitmap overlayBitmap = Bitmap.createBitmap(overlayTextView.getDrawingCache());
	    	        overlayTextView.setDrawingCacheEnabled(false);
	    	        boolean dataChanged = false;
	                // The try is the whole loop body. The first sticker in edit state gets the
	                // text, colour, font, align tag, circle tag and new bitmap, and the break
	                // stops the search there.
	                for (int i=0;i<photoLayout.getChildCount();i++)
                    try {
						if (photoLayout.getChildAt(i) instanceof StickerView) {
							if (((StickerView) photoLayout.getChildAt(i)).isEditing()) {
								dataChanged = true;
								((StickerView) photoLayout.getChildAt(i)).setEdit(false);
								((StickerView) photoLayout.getChildAt(i)).setText(overlayText);
								((StickerView) photoLayout.getChildAt(i)).setColor(textColor);
								((StickerView) photoLayout.getChildAt(i)).setFont(textFont);
								((StickerView) photoLayout.getChildAt(i)).setAlign((Integer) alignIcon.getTag());
								((StickerView) photoLayout.getChildAt(i)).setCircle((Integer) circleIcon.getTag());
								((StickerView) photoLayout.getChildAt(i)).setBitmap(overlayBitmap, false);
								dataChanged = true;
								break;
							}
						}
					} catch (Exception e) {
						Log.i("Photos to Collage", e.getMessage());
					}
	                // When no sticker was in edit state the text becomes a new sticker.
	                if (!dataChanged) addImageSticker(overlayBitmap);    	        
    			}
    		}
    		else if (item.getItemId() == android.R.id.home) {
    			// The home arrow drops the edit flags, so the edited sticker keeps its earlier
    			// content.
    			clearEditMode();
    		}
    		// Done and home both leave text mode the same way and hide the keyboard.
    		textLayout.setVisibility(View.GONE);
    		editMode = 0;
    		titleView.setText(getResources().getString(R.string.editphoto));
			setViewsClickable(true);
			hideKeyboard();
    	}
		else if (editMode==2) {
    		// In blur mode only the done item sets undoBitmap on the GPU view; both actions then
    		// hide the blur views.
    		if (item.getItemId() == R.id.menu_crop) gpuView.setImage(undoBitmap);

			blurLayout.setVisibility(View.GONE);
			blurImage.setVisibility(View.GONE);
			editMode = 0;
			titleView.setText(getResources().getString(R.string.editphoto));
			setViewsClickable(true);
		}
		else if (editMode==3) {
			// Done copies the current levels into the saved* fields. Any other item restores them
			// and redraws.
			if (item.getItemId() == R.id.menu_crop) {
				savedContrast = contrastLevel;
				savedBrightness = brightnessLevel;
				savedShadow = shadowLevel;
				savedHighlight = highlightLevel;
				savedSharpen = sharpenLevel;
				savedTemperature = temperatureLevel;
				savedVignette = vignetteLevel;
			}
			else {
				contrastLevel = savedContrast;
				brightnessLevel = savedBrightness;
				shadowLevel = savedShadow;
				highlightLevel = savedHighlight;
				sharpenLevel = savedSharpen;
				temperatureLevel = savedTemperature;
				vignetteLevel = savedVignette;
				applyFilters();
			}
			controlLayout.setVisibility(View.VISIBLE);
			selectList.setVisibility(View.VISIBLE);
			changeLayout.setVisibility(View.GONE);
			sliderLayout.setVisibility(View.GONE);
			editMode = 0;
			adjustType = 0;
			titleView.setText(getResources().getString(R.string.editphoto));
			setViewsClickable(true);
		}
        // Every mode leaves with the save icon back on the action item.
        cropMenuItem.setIcon(saveIcon);
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	// Sticker hit-testing runs only while the text, blur and adjust panels are all hidden;
    	// otherwise the touch goes straight to super.
    	if (textLayout.getVisibility() == View.GONE && blurLayout.getVisibility() == View.GONE && changeLayout.getVisibility() == View.GONE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchMoved = false;
				// Converts window coordinates into photoLayout coordinates, which the sticker hit
				// tests use.
				int touchCurrentX = (int) event.getX() - ViewHelper.getLeftOffset(photoLayout);
				int touchCurrentY = (int) event.getY() - ViewHelper.getTopOffset(photoLayout);
				// Walks from the last child down, so the sticker drawn on top wins; every hit
				// breaks out after the first match.
				for (int i=photoLayout.getChildCount()-1;i>=0;i--){
					try {
						if (photoLayout.getChildAt(i) instanceof StickerView) {
							StickerView currentSticker = (StickerView) photoLayout.getChildAt(i);
							// The scale, remove, edit and mirror controls count only on a
							// focusable sticker. Focusable works as the selection flag that
							// clearFocusOnStickers and the body-tap branch manage.
							if (currentSticker.hitsScaleControl(touchCurrentX, touchCurrentY) && currentSticker.isFocusable()) {
								touchMoved = true;
								break;
							}
							else if (currentSticker.hitsRemoveControl(touchCurrentX, touchCurrentY) && currentSticker.isFocusable()) {
								touchMoved = true;
								break;
							}
							if (currentSticker.hitsEditControl(touchCurrentX, touchCurrentY) && currentSticker.isFocusable()) {
				    			touchMoved = true;
								// A sticker with empty text is an image sticker. Its edit control
								// swaps the list to the colour palette, sized to the list's
								// current height.
								if (currentSticker.getText().equals("")) {
									colorAdapter = new StickerAdapter(this.colorPalette, this, selectList.getHeight());
									selectList.setAdapter(colorAdapter);
									colorAdapter.setListener(new StickerColorListener(this));
								}
								else {
									titleView.setText(getResources().getString(R.string.edittext));
					    			editMode = 1;
		        					currentSticker.setEdit(true);
		        					cropMenuItem.setIcon(doneIcon);
		        					textLayout.setVisibility(View.VISIBLE);
		        					textList.setVisibility(View.GONE);
		        					textInput.setVisibility(View.VISIBLE);
		        		        	alignIcon.setTag(currentSticker.getAlign());
		        		        	textInput.requestFocus();
			           		        // Align tag 1 means centre, 2 left and 3 right, the same
			           		        // mapping toggleAlign cycles through.
			           		        if (alignIcon.getTag().equals(1)) {
			           		        	overlayTextView.setGravity(Gravity.CENTER);
			                            alignIcon.setImageResource(R.drawable.iccentertextalignment);
			                        }
			                        else if (alignIcon.getTag().equals(2)) {
			                        	overlayTextView.setGravity(Gravity.LEFT);
			                        	alignIcon.setImageResource(R.drawable.icalignleft);
			                        }
			                        else if (alignIcon.getTag().equals(3)) {
			                        	overlayTextView.setGravity(Gravity.RIGHT);
			                        	alignIcon.setImageResource(R.drawable.icalignright);
			                        }
			           		        circleIcon.setTag(currentSticker.getCircle());
	                            	// Circle tag 0 clears the preview shadow, and 1 draws a white
	                            	// shadow with radius 1.6 and offset 4,4.
	                            	if (circleIcon.getTag().equals(0)) {
	                            		circleIcon.setImageResource(R.drawable.iccircle);
	                            		overlayTextView.setShadowLayer(0f, 0f, 0f, Color.WHITE);
	                            	}
	                                else if (circleIcon.getTag().equals(1)) {
	                                	circleIcon.setImageResource(R.drawable.iccirclepressed);
	                                	overlayTextView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
	                                }
	                            	applyTextStyle(currentSticker.getColor(), currentSticker.getFont(), currentSticker.getText()); 
			           		        InputMethodManager imetext = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			           		        imetext.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
								}
								break;
							}
							else if (currentSticker.hitsMirrorControl(touchCurrentX, touchCurrentY) && currentSticker.isFocusable()) {
								touchMoved = true;
								break;
							}
							else if (currentSticker.getContentRect().contains(touchCurrentX, touchCurrentY)) {
								touchMoved = true;
								if (!currentSticker.isFocusable()) {
									clearFocusOnStickers();
									currentSticker.setFocusable(true);
									currentSticker.bringToFront();
				                }
								// A second tap within 300 ms opens the text sticker for editing
								if (this.doubleTapPending) {
								    long tapDuration = System.currentTimeMillis() - this.lastTapTime;
								    if (tapDuration <= 300) {
								    	doubleTapPending = false;
								    	// Double-tapping a sticker without text only clears the
								    	// pending flag.
								    	if (!currentSticker.getText().equals("")) {
								    		titleView.setText(getResources().getString(R.string.edittext));
							    			editMode = 1;
				        					currentSticker.setEdit(true);
				        					cropMenuItem.setIcon(doneIcon);
				        					textLayout.setVisibility(View.VISIBLE);
				        					textList.setVisibility(View.GONE);
				        					textInput.setVisibility(View.VISIBLE);
				        		        	alignIcon.setTag(currentSticker.getAlign());
				        		        	textInput.requestFocus();
					           		        if (alignIcon.getTag().equals(1)) {
					           		        	overlayTextView.setGravity(Gravity.CENTER);
					                            alignIcon.setImageResource(R.drawable.iccentertextalignment);
					                        }
					                        else if (alignIcon.getTag().equals(2)) {
					                        	overlayTextView.setGravity(Gravity.LEFT);
					                        	alignIcon.setImageResource(R.drawable.icalignleft);
					                        }
					                        else if (alignIcon.getTag().equals(3)) {
					                        	overlayTextView.setGravity(Gravity.RIGHT);
					                        	alignIcon.setImageResource(R.drawable.icalignright);
					                        }
					           		        circleIcon.setTag(currentSticker.getCircle());
			                            	if (circleIcon.getTag().equals(0)) {
			                            		circleIcon.setImageResource(R.drawable.iccircle);
			                            		overlayTextView.setShadowLayer(0f, 0f, 0f, Color.WHITE);
			                            	}
			                                else if (circleIcon.getTag().equals(1)) {
			                                	circleIcon.setImageResource(R.drawable.iccirclepressed);
			                                	overlayTextView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
			                                }
			                            	applyTextStyle(currentSticker.getColor(), currentSticker.getFont(), currentSticker.getText()); 
					           		        InputMethodManager imetext = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					           		        imetext.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
    		        					}
								    } else {
								    	this.doubleTapPending = true;
								    	this.lastTapTime = System.currentTimeMillis();
								    }
								} else {
									this.doubleTapPending = true;
									this.lastTapTime = System.currentTimeMillis();
								}
								break;
							}
						}	
					} catch (Exception e) {
						Log.i("Photos to Collage", e.getMessage());
					}
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The band spans the screen width over the list's vertical extent, measured from
				// its top and height.
				Rect frame = new Rect(0, selectList.getTop(), screenWidth, selectList.getTop() + selectList.getHeight());
				if (!touchMoved) {
					// An empty-area tap clears focus at once, unless the colour palette is
					// showing. In that case it clears focus only when the tap falls outside the
					// list band, so picking a colour keeps the sticker selected.
					if (selectList.getAdapter()!=colorAdapter) clearFocusOnStickers();
					else if (!frame.contains((int) event.getX(), (int) event.getY())) clearFocusOnStickers();
				}
			}
		}
		boolean retVal = false;
		try {
			// Exceptions from normal dispatch are swallowed, and the event is then reported as not
			// handled.
			retVal = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			
		}
		return retVal;
    }
    
    @SuppressLint("PrivateResource")
    private void readCropOptions(Intent intent) {
    	// The toolbar height is 50 dp converted to pixels. The colours come from the uCrop intent
    	// extras with resource defaults, and an empty title falls back to the edit-photo string.
    	toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    	toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
		toolbarWidgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
    	toolbarTitle = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.editphoto);
		// setupToolbar reads the colours and title set above, so it must come last.
		setupToolbar();
    }

    /**
     * Creates the interstitial with its ad unit id and a SaveAdListener, then requests the first
     * ad.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.APPID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_ad_id));
        interstitialAd.setAdListener(new SaveAdListener(this));
        loadInterstitial();
    }
    /**
     * Builds a fresh default request on each call.
     */
    void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Lists the photoframe assets and keeps only the thumbnails, prefixed with the folder. For
     * example, thumb_galaxyframe_00001.jpg becomes photoframe/thumb_galaxyframe_00001.jpg. A new
     * adapter replaces the list's previous one.
     */
    void loadPhotoFrames() {
    	try {
			assetNames = this.getAssets().list("photoframe");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	if (assetNames != null) {
    		List<String> thumbList = new ArrayList<String>();
	    	for (String name : assetNames)  if (name.contains("thumb_")) thumbList.add("photoframe/"+name);
	    	assetNames = thumbList.toArray(new String[thumbList.size()]);
			assetAdapter = new ThumbnailAdapter(assetNames, this);
			selectList.setAdapter(assetAdapter);
			bindAssetClickListener();
    	}
    }
    /**
     * Same filtering as for frames, over the stickers folder.
     */
    void loadStickers() {
    	try {
			assetNames = this.getAssets().list("stickers");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	if (assetNames != null) {
    		List<String> thumbList = new ArrayList<String>();
	    	for (String name : assetNames)  if (name.contains("thumb_")) thumbList.add("stickers/"+name);
	    	assetNames = thumbList.toArray(new String[thumbList.size()]);
			assetAdapter = new ThumbnailAdapter(assetNames, this);
			selectList.setAdapter(assetAdapter);
			bindAssetClickListener();
    	}
    }
    /**
     * Same filtering as for frames, over the texts folder.
     */
    void loadCaptions() {
    	try {
			assetNames = this.getAssets().list("texts");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	if (assetNames != null) {
    		List<String> thumbList = new ArrayList<String>();
	    	for (String name : assetNames)  if (name.contains("thumb_")) thumbList.add("texts/"+name);
	    	assetNames = thumbList.toArray(new String[thumbList.size()]);
			assetAdapter = new ThumbnailAdapter(assetNames, this);
			selectList.setAdapter(assetAdapter);
			bindAssetClickListener();
    	}
    }
	
	/**
	 * Every file in fonts is kept without filtering and prefixed with "fonts/" so
	 * Typeface.createFromAsset can load it. The font list goes into textList, not selectList.
	 */
	void loadFonts() {
		AssetManager assetManager = getAssets();
    	try {
			fontNames = assetManager.list("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	if (fontNames != null) {
    		// The prefix is added in place, so fontNames holds full asset paths afterwards.
    		for (int i = 0; i < fontNames.length; i++) fontNames[i] = "fonts/"+fontNames[i];
    		FontAdapter assetAdapter = new FontAdapter(fontNames, this);
			textList.setAdapter(assetAdapter);
			assetAdapter.setListener(new FontListener(this));
    	}
	}
    private void bindAssetClickListener() {
        // Called after each adapter swap, because every new ThumbnailAdapter starts without a
        // listener.
        assetAdapter.setListener(new AssetClickListener(this));
    }

	private void setupToolbar() {
    	Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(toolbarColor);
		toolbar.setTitleTextColor(toolbarWidgetColor);
		titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
		titleView.setTextColor(toolbarWidgetColor);
		titleView.setText(toolbarTitle);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), ViewHelper.titleFontPath));
		// The close icon is mutated before tinting, so the shared cross drawable stays untinted
		// elsewhere.
		final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
		drawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title is drawn by the custom titleView, so the action bar's own title is turned
			// off.
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// Clearing the flag makes onPrepareOptionsMenu show the save item instead of the loader.
		loading = false;
	}

	private void requestSaveImage() {
		// Without the write permission the request uses code 102, and onRequestPermissionsResult
		// calls back here once it is granted; with it, saving starts at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
					102);
		else new SavePhotoTask(this).execute();
	}

    /**
     * The result has the background's size and config. The foreground is drawn unscaled at the
     * origin over it, and anything beyond the background's bounds is cut off.
     */
    private Bitmap blendBitmaps (Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvasBuffer = new Canvas(result);
        Matrix matrix = new Matrix();
        canvasBuffer.drawBitmap(background, matrix, null);
        canvasBuffer.drawBitmap(foreground, matrix, null);
        return result;
    }
	
	/**
	 * Does nothing when no view holds focus.
	 */
	void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
	}
	
	/**
	 * Renders the back layout and everything drawn inside it into a new ARGB_8888 bitmap of the
	 * same size. The layout must already be measured, because Bitmap.createBitmap throws on a zero
	 * width or height.
	 */
	Bitmap captureLayout() {
        RelativeLayout backLayout = (RelativeLayout)findViewById(R.id.rlback);
        Bitmap mutableBitmap = Bitmap.createBitmap(backLayout.getWidth(), backLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        backLayout.draw(canvas);
        return mutableBitmap;
	}
	
	/**
	 * The file name is the external storage root, the directory string and the current time in
	 * milliseconds plus ".jpg". Missing parent folders are created first.
	 */
	String saveBitmapToFile() {
		String filename = Environment.getExternalStorageDirectory().toString() + getString(R.string.directory) + System.currentTimeMillis() + ".jpg";
		new File(filename).getParentFile().mkdirs();
	    try {
	    	// Blends the two bitmaps held in ViewHelper and writes the result as JPEG at quality
	    	// 90.
	    	ViewHelper.resultBitmap = blendBitmaps(ViewHelper.baseBitmap, ViewHelper.overlayBitmap);
	        OutputStream outStream = new FileOutputStream(filename);
	        ViewHelper.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
	        outStream.flush();
	        outStream.close();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
					  
	    // The path is returned whether or not the write succeeded; write errors are only printed.
	    return filename;
	}
	
	/**
	 * Each child is checked by type, so non-sticker children are skipped, and failures are only
	 * logged.
	 */
	private void clearEditMode() {
		 for (int i=0;i<photoLayout.getChildCount();i++)
            try {
				if (photoLayout.getChildAt(i) instanceof StickerView) ((StickerView) photoLayout.getChildAt(i)).setEdit(false);
			} catch (Exception e) {
				Log.i("Photos to Collage", e.getMessage());
			}
	}
	
	/**
	 * Deselects every sticker, because focusable is the flag the touch code treats as selection.
	 */
	private void clearFocusOnStickers() {
		 for (int i=0;i<photoLayout.getChildCount();i++)
            try {
				if (photoLayout.getChildAt(i) instanceof StickerView) photoLayout.getChildAt(i).setFocusable(false);
			} catch (Exception e) {
				Log.i("Photos to Collage", e.getMessage());
			}
	}
	
	/**
	 * An empty string leaves that part unchanged. Text goes to both the preview and the input
	 * field, and the colour must parse, for example "#f44444". The font is an asset path such as
	 * one built by loadFonts.
	 */
	void applyTextStyle(String selectedColor, String selectedFont, String text) {
		if (!text.equals("")) {
			overlayTextView.setText(text);
			textInput.setText(text);
			overlayText = text;
		}
		if (!selectedColor.equals(""))  {
			overlayTextView.setTextColor(Color.parseColor(selectedColor));
			textColor = selectedColor;
		}
		if (!selectedFont.equals("")) {
			overlayTextView.setTypeface(Typeface.createFromAsset(getAssets(), selectedFont));
			textFont = selectedFont;
		}
	}
	
	/**
	 * Loads the full-size asset by removing "thumb_" from the name, bounded at 512. It scales the
	 * longer side to half the screen width, tags the sticker with the thumbnail path and adds it
	 * on top of the photo layout.
	 */
	void addThumbnailSticker(String filename) {
		StickerView stickerView = new StickerView(this, false);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
		photoLayout.addView(stickerView, params);
	    Bitmap image = BitmapUtils.decodeSampledBitmapFromResource(GalaxyOverlayActivity.this, new int[]{512, 512}, filename.replace("thumb_", ""));
    	Bitmap scaledImage;
	    // The integer maths runs left to right. On a 1080 screen a 400x200 image becomes 540 by
	    // 540*200/400 = 270, and a 200x400 image becomes 270x540.
	    if (image.getWidth() >= image.getHeight()) scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2, screenWidth / 2 * image.getHeight() / image.getWidth());
		else scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2 * image.getWidth() / image.getHeight(), screenWidth / 2);
	    stickerView.setBitmap(scaledImage, true);
	    stickerView.setTag(filename);
	}
	
	/**
	 * Same as addThumbnailSticker, except the name is decoded as given, without removing "thumb_".
	 */
	void addStickerFile(String filename) {
		StickerView stickerView = new StickerView(this, false);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
		photoLayout.addView(stickerView, params);
	    Bitmap image = BitmapUtils.decodeSampledBitmapFromResource(GalaxyOverlayActivity.this, new int[]{512, 512}, filename);
    	Bitmap scaledImage;
	    if (image.getWidth() >= image.getHeight()) scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2, screenWidth / 2 * image.getHeight() / image.getWidth());
		else scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2 * image.getWidth() / image.getHeight(), screenWidth / 2);
	    stickerView.setBitmap(scaledImage, true);
	    stickerView.setTag(filename);
	}
	
	/**
	 * Like addThumbnailSticker, but it uses a 720 decode bound and passes true to the StickerView
	 * constructor.
	 */
	void addLargeSticker(String filename) {
		StickerView stickerView = new StickerView(this, true);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
		photoLayout.addView(stickerView, params);
	    Bitmap image = BitmapUtils.decodeSampledBitmapFromResource(GalaxyOverlayActivity.this, new int[]{720, 720}, filename.replace("thumb_", ""));
    	Bitmap scaledImage;
	    if (image.getWidth() >= image.getHeight()) scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2, screenWidth / 2 * image.getHeight() / image.getWidth());
		else scaledImage = BitmapScaler.getScaledBitmap(image, screenWidth / 2 * image.getWidth() / image.getHeight(), screenWidth / 2);
	    stickerView.setBitmap(scaledImage, true);
	    stickerView.setTag(filename);
	}
	
	/**
	 * Wraps a rendered text bitmap in a sticker tagged "text". It also stores the text, colour,
	 * font and the align and circle tags, which the edit paths in dispatchTouchEvent reload later.
	 */
	private void addImageSticker(Bitmap overlay) {
		StickerView stickerView = new StickerView(this, true);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
		photoLayout.addView(stickerView, params);
	    stickerView.setBitmap(overlay, true);
	    stickerView.setTag("text");
	    stickerView.setColor(textColor);
	    stickerView.setFont(textFont);
	    stickerView.setText(overlayText);
	    stickerView.setAlign((Integer)alignIcon.getTag());
	    stickerView.setCircle((Integer)circleIcon.getTag());
	}
    
	/**
	 * Turns the tab icons and the photo layout on or off together; sub-modes disable them and
	 * every exit path enables them again.
	 */
	void setViewsClickable(boolean clickable) {
        adjustIcon.setClickable(clickable);
        blurIcon.setClickable(clickable);
        effectIcon.setClickable(clickable);
        snapIcon.setClickable(clickable);
        photoLayout.setClickable(clickable);
        textIcon.setClickable(clickable);
        abcIcon.setClickable(clickable);
        frameIcon.setClickable(clickable); 
    }

	/**
	 * Shows or hides the banner under the tools.
	 */
	void setAdBanner(boolean show) {
		// GONE, unlike INVISIBLE, also frees the banner's space in the layout.
		findViewById(R.id.adView).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void applyBlurAtTouch() {
		// Moves the point so the mask is centred on the touch, then keeps it inside the photo. On
		// a 1080 screen the mask is 432, so a touch at 500,600 gives 284,384, and a touch at
		// 100,100 is clamped to 0,0.
		if (touchX!=-1 && touchY!=-1 && photoLoaded) {
			touchX-=maskBitmap.getWidth()/2;
			touchY-=maskBitmap.getHeight()/2;
			if (touchX<0) touchX = 0;
			if (touchY<0) touchY = 0;
			// A coordinate past the photo's width or height is pulled back to 10 pixels inside
			// that edge.
			if (touchX>photoBitmap.getWidth()) touchX = photoBitmap.getWidth()-10;
			if (touchY>photoBitmap.getHeight()) touchY = photoBitmap.getHeight()-10;
			new BlurTask(this, touchX, touchY).execute();
		}
	}
	
	private void setupSlider() {
		try {
            // The same small bitmap serves as the seek thumb, scaled to 30 dp, and as the 13 tick
            // markers.
            Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
            thumbSize = DensityUtils.dpToPx(this, 30);
            sliderBar.setThumb(new BitmapDrawable(getResources(), BitmapScaler.getScaledBitmap(thumbBitmap, thumbSize, thumbSize)));
            int markerSize = thumbSize/3;
            int top = thumbSize + markerSize;
            sliderOriginX = screenWidth/2;
            // Spaces 13 markers evenly across the width minus a thumb margin on each side. With a
            // 1080 screen and a 90 pixel thumb, the step is (1080-180)/12 = 75, markers are 30
            // pixels, and their left edges run from 75 to 975.
            sliderStep = (screenWidth-thumbSize*2)/12;
            int left = thumbSize - markerSize/2;
            for (int i=0; i<13; i++){
            	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(markerSize, markerSize);
            	layoutParams.setMargins(left, top, 0, 0);
                ImageView mView = new ImageView(this);
                mView.setLayoutParams(layoutParams);
                mView.setImageBitmap(thumbBitmap);
                sliderLayout.addView(mView);
                left+=sliderStep;
            }
            // The seek bar is raised above the markers so they do not take its touches.
            sliderBar.bringToFront();
            sliderBar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        } catch (Exception e) {
        }
	}
	
	/**
	 * Sets the seek position, shows the value and moves the label to follow the thumb. The label's
	 * left margin is sliderOriginX minus thumbSize plus (progress-6) times sliderStep; on a 1080
	 * screen with a 90 thumb and step 75, progress 8 gives 540-90+150 = 600.
	 */
	void setSliderProgress(int progress) {
		try {
			sliderBar.setProgress(progress);
			// Exposure and temperature show the value as an offset from the middle, so progress 0
			// to 12 reads -6 to 6. All other types show the raw progress.
			if (adjustType == 1) sliderValueView.setText(String.valueOf(progress-6));
			else if (adjustType == 2) sliderValueView.setText(String.valueOf(progress));
			else if (adjustType == 3) sliderValueView.setText(String.valueOf(progress));
			else if (adjustType == 4) sliderValueView.setText(String.valueOf(progress));
			else if (adjustType == 5) sliderValueView.setText(String.valueOf(progress));
			else if (adjustType == 6) sliderValueView.setText(String.valueOf(progress-6));
			else if (adjustType == 7) sliderValueView.setText(String.valueOf(progress));
			else if (adjustType == 0) sliderValueView.setText(String.valueOf(progress));
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderValueView.getLayoutParams();
			lp.setMargins(sliderOriginX - thumbSize +(progress-6)*sliderStep, DensityUtils.dpToPx(this, 5), 0, 0);
			sliderValueView.setLayoutParams(lp);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Rebuilds the whole filter group from the current levels and the frame tag, sets it on the
	 * view and redraws. Any failure is swallowed and leaves the previous filter in place.
	 */
	void applyFilters() {
		try {
			boolean filterRequested = false;
	        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
	        if (contrastLevel!=6){
	        	filterRequested = true;
	        	// A level of 8 gives 2.0-(1+0.2) = 0.8, and a level of 4 gives 1.2; the same
	        	// mapping is used for exposure below.
	        	float gpuLevel = 2.0f-(1+(contrastLevel-6)*0.1f);
	        	jp.co.cyberagent.android.gpuimage.m contrastFilter = new jp.co.cyberagent.android.gpuimage.m();
	        	contrastFilter.a(gpuLevel);
	        	filterGroup.addFilter(contrastFilter);
	        }
	        if (exposureLevel!=6){
	        	filterRequested = true;
	        	float gpuLevel = 2.0f-(1+(exposureLevel-6)*0.1f);
	        	jp.co.cyberagent.android.gpuimage.p exposureFilter = new jp.co.cyberagent.android.gpuimage.p();
	        	exposureFilter.a(gpuLevel);
	        	filterGroup.addFilter(exposureFilter);
	        }
	        if (brightnessLevel!=0){
	        	filterRequested = true;
	        	// For example, a level of 3 gives 1.3.
	        	float gpuLevel = 1.0f+0.1f*brightnessLevel;
	        	jp.co.cyberagent.android.gpuimage.g brightnessFilter = new jp.co.cyberagent.android.gpuimage.g();
	            brightnessFilter.a(gpuLevel);
	            filterGroup.addFilter(brightnessFilter);
	        }
	        if (sharpenLevel!=0){
	        	filterRequested = true;
	        	// For example, a level of 5 gives 0.5.
	        	float gpuLevel = 0.0f+0.1f*sharpenLevel;
	            jp.co.cyberagent.android.gpuimage.x sharpenFilter = new jp.co.cyberagent.android.gpuimage.x();
	            sharpenFilter.a(gpuLevel);
	            filterGroup.addFilter(sharpenFilter);
	        }
	        // One filter carries both values. A shadow level of 5 gives 1-0.4 = 0.6, and a
	        // highlight level of 5 gives 0.4.
	        if (shadowLevel!=0 || highlightLevel!=0){
	        	filterRequested = true;
	        	float gpuShadow = 1-0.08f*shadowLevel;
	        	float gpuHighlight = 0+0.08f*highlightLevel;
	            jp.co.cyberagent.android.gpuimage.n shadowFilter = new jp.co.cyberagent.android.gpuimage.n();
	        	shadowFilter.a(gpuShadow);
	            shadowFilter.b(gpuHighlight);
	            filterGroup.addFilter(shadowFilter);
	        }
	        if (temperatureLevel!=6){
	        	filterRequested = true;
	        	// Levels below 6 step by 200 and levels above by 400 around 5000. A level of 4
	        	// gives 5000-400 = 4600, and a level of 9 gives 5000+1200 = 6200.
	        	float gpuTemperature = (temperatureLevel <6 ? 200 : 400)*(float)(temperatureLevel-6) + 5000;
	            GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
	            temperatureFilter.a(gpuTemperature);
				filterGroup.addFilter(temperatureFilter);
	        }
	        if (vignetteLevel!=0){
	        	filterRequested = true;
	        	PointF vignetteCenter = new PointF();
	        	vignetteCenter.x = 0.5f;
	        	vignetteCenter.y = 0.5f;
	        	// The vignette is centred and black, starts at 0.3 and ends at 1.0 minus 0.01
	        	// times the level; a level of 20 ends at 0.8.
	        	filterGroup.addFilter(new GPUImageVignetteFilter(vignetteCenter, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - 0.01f * vignetteLevel));
	        }
            // The frame tag picks the blend filter for the frame
            if (frameImage.getTag().toString().equals("0")) {
            	// Tags "0" to "5" each add one blend filter built from the full-size frame image,
            	// decoded within 512x512. Any other tag adds no frame blend.
            	jp.co.cyberagent.android.gpuimage.w firstBlendFilter = new jp.co.cyberagent.android.gpuimage.w();
            	firstBlendFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
            	filterGroup.addFilter(firstBlendFilter);
            }	
            else if (frameImage.getTag().toString().equals("1")) {
	            jp.co.cyberagent.android.gpuimage.f secondBlendFilter = new jp.co.cyberagent.android.gpuimage.f();
	            secondBlendFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
	            filterGroup.addFilter(secondBlendFilter);
            }	
            else if (frameImage.getTag().toString().equals("2")) {
		        jp.co.cyberagent.android.gpuimage.o overlayBlendFilter = new jp.co.cyberagent.android.gpuimage.o();
		        overlayBlendFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
		        filterGroup.addFilter(overlayBlendFilter);
            }	
            else if (frameImage.getTag().toString().equals("3")) {
	            jp.co.cyberagent.android.gpuimage.y softlightBlendFilter = new jp.co.cyberagent.android.gpuimage.y();
	            softlightBlendFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
	            filterGroup.addFilter(softlightBlendFilter);
            }
            else if (frameImage.getTag().toString().equals("4")) {
		        jp.co.cyberagent.android.gpuimage.q fifthBlendFilter = new jp.co.cyberagent.android.gpuimage.q();
		        fifthBlendFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
		        filterGroup.addFilter(fifthBlendFilter);
            }
            else if (frameImage.getTag().toString().equals("5")) {
            	MaskFilter maskFilter = new MaskFilter();
            	maskFilter.a(BitmapUtils.decodeSampledBitmapFromResource(this, new int[]{512, 512}, framePath.replace("thumb_", "")));
            	filterGroup.addFilter(maskFilter);
            }
	        gpuView.setFilter(filterGroup);
	        gpuView.a();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Maps adjustType to the toolbar title using the same numbering as setSliderProgress. Errors,
	 * including running out of memory, are ignored.
	 */
	void updateTitleForAdjustType() {
		try {
			if (adjustType == 1) titleView.setText(getResources().getString(R.string.editexposure));
			else if (adjustType == 2) titleView.setText(getResources().getString(R.string.editcontrast));
			else if (adjustType == 3) titleView.setText(getResources().getString(R.string.editsharpen));
			else if (adjustType == 4) titleView.setText(getResources().getString(R.string.edithightlightsave));
			else if (adjustType == 5) titleView.setText(getResources().getString(R.string.editshadowsave));
			else if (adjustType == 6) titleView.setText(getResources().getString(R.string.edittemperature));
			else if (adjustType == 7) titleView.setText(getResources().getString(R.string.editvignette));
			else if (adjustType == 0) titleView.setText(getResources().getString(R.string.editopacity));
		} catch (Exception e) {
			
		} catch (OutOfMemoryError e) {
			
		}
	}

	/**
	 * Cycles the preview's alignment from centre (1) to left (2) to right (3) and back to centre,
	 * updating the icon and the Integer tag. A tag outside 1 to 3 leaves everything unchanged.
	 */
	void toggleAlign() {
		if (alignIcon.getTag().equals(1)) {
        	overlayTextView.setGravity(Gravity.LEFT);
        	alignIcon.setImageResource(R.drawable.icalignleft);
        	alignIcon.setTag(2);
        }
        else if (alignIcon.getTag().equals(2)) {
        	overlayTextView.setGravity(Gravity.RIGHT);
        	alignIcon.setImageResource(R.drawable.icalignright);
        	alignIcon.setTag(3);
        }
        else if (alignIcon.getTag().equals(3)) {
        	overlayTextView.setGravity(Gravity.CENTER);
        	alignIcon.setImageResource(R.drawable.iccentertextalignment);
        	alignIcon.setTag(1);
        }
	}
	
	/**
	 * Switches between no shadow (tag 0) and a white shadow (tag 1) with radius 1.6 and offset
	 * 4,4; any other tag changes nothing.
	 */
	void toggleCircle() {
		if (circleIcon.getTag().equals(0)) {
        	circleIcon.setImageResource(R.drawable.iccirclepressed);
        	circleIcon.setTag(1);
        	overlayTextView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
        }
        else if (circleIcon.getTag().equals(1)) {
        	circleIcon.setTag(0);
        	circleIcon.setImageResource(R.drawable.iccircle);
        	overlayTextView.setShadowLayer(0f, 0f, 0f, Color.WHITE);
        }
	}
}
