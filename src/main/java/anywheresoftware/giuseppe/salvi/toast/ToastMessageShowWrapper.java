/*
 * Builds and shows a custom toast for a B4A app: a rounded, coloured vertical layout holding an
 * optional title, a row with an optional icon and the message, and optionally a row of
 * Ok/No/Cancel buttons. Initialize must run first, because it creates the views and the Toast that
 * every other method works on. Most style settings are static fields, so they are shared by all
 * instances and read only when a Show method builds the layout. showView assembles the views and
 * hands the layout to the Toast. TimeExpander then calls Toast.show about once a second until the
 * set duration runs out, and Stop ends it early. Clicks and the end of the display are reported as
 * B4A events named after the lower-cased event name.
 */
package anywheresoftware.giuseppe.salvi.toast;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.Author;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.BA.Version;
import anywheresoftware.giuseppe.salvi.toast.gravitywrapper.ToastGravityWrapper;
import anywheresoftware.giuseppe.salvi.toast.textview.typeface.ToastTypefaceWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * The annotations give the version and the short name under which B4A code sees this class.
 */
@Version(1.80f)
@ShortName("ToastMessageShow")
@Author("Alex Sample")
public class ToastMessageShowWrapper {
    // Context
    private Context _mContext; 
    
    // ShowToast
    private static Toast _showToast; 

    // Layouts
    private LinearLayout _mainLayout;
    /**
     * Rebuilt on every show; it holds the icon and message side by side.
     */
    private LinearLayout _secondaryLayout; 
    /**
     * Built once in Initialize; it is the button row and also owns the three spacer views that
     * showView adds to the main layout.
     */
    private MyDialog _thirdLayout;
    
   // Images
    private ImageView _imageToast; 
    /**
     * These icons are decoded from the app's assets when the class loads. If an asset cannot be
     * opened, the stack trace is printed and decoding goes ahead with a null stream.
     */
    public static final Bitmap ERROR_ICON = getBitmapFromAsset("error.png");
    public static final Bitmap INFO_ICON = getBitmapFromAsset("info.png");
    public static final Bitmap SUCCESS_ICON = getBitmapFromAsset("success.png");
    public static final Bitmap WARNING_ICON = getBitmapFromAsset("warning.png");
    
     // Message Text
    private TextView _showText;  
    private TextView _showTitle;    
    private ShapeDrawable _shapeDrawable; 
    

    /**
     * Static, so only one timed display can run at a time across all instances.
     */
    private static CountDownTimer countDownTimer = null;
    /**
     * Display time in milliseconds, passed to the timer as its total length; set through
     * setDuration, for which SHORT_DELAY and LONG_DELAY are offered values.
     */
    private static long _mCountDown;
    public static final long SHORT_DELAY = 1750;
    public static final long LONG_DELAY = 3500;

    static int _titleColor = Color.WHITE;
    static int _messageColor = Color.WHITE;
    /**
     * ARGB default background: alpha 0x99 makes it a semi-transparent grey.
     */
    static int _mBackGroundColor = 0x99999999;

    /**
     * Icon size in pixels, applied as the ImageView's layout params on each show.
     */
    private static int _ICON_WIDTH = 48;
    private static int _ICON_HEIGHT = 48;
    /**
     * Text sizes passed to TextView.setTextSize, so they are in SP; Initialize resets both to 14.
     */
    protected static int _titleSize;
    protected static int _messageSize; 

    public static int _Style_TypeFace = Typeface.NORMAL;
    public static Typeface _Load_TypeFace = ToastTypefaceWrapper.Default;
   
    /**
     * Padding of the main layout in pixels, applied on each show.
     */
    private int left = 20, top = 20, right = 20, bottom = 20;
    /**
     * Offsets read by setLocation at call time, so set them before calling setLocation.
     */
    private int axisX = 0, axisY = 0;  

    /**
     * Master switch for the button row; at least one of the three flags below must also be true
     * for any button to appear.
     */
    protected boolean isShown = false;

    protected boolean isOk = false;
    protected boolean isNo = false;
    protected boolean isCancel = false;

    /**
     * Static labels shared by all instances; showView copies them onto the buttons on each show.
     */
    private static String okTextButton = "Ok";
    private static String noTextButton = "No";
    private static String cancelTextButton = "Cancel";

    /**
     * Static, so the most recent Initialize decides which module and event prefix every listener
     * and the timer raise events on.
     */
    protected static BA _BA_TOAST; 
    private static String _eventName; 
    /**
     * Set true by stopRunning. onFinish calls stopRunning before testing it, so it is already true
     * when toastdone is checked there.
     */
    private static boolean _mDone = false;
    /**
     * Type of the button tapped last, written by the button listeners and read by getTag.
     */
    private static Type type ;
    
    /**
     * Uses the application context for every view, so the views are not tied to one Activity.
     */
    public void Initialize(BA ba, String EventName) {
       _mContext = ba.context.getApplicationContext() ;
  
        _mainLayout = new LinearLayout(_mContext);
        _thirdLayout = new MyDialog(_mContext);
        
        // The Toast is created once here; later shows only replace its view.
        _showToast = new Toast(ba.context.getApplicationContext());
        _imageToast = new ImageView(_mContext);        
        
        _showText = new TextView(_mContext); 
        _showText.setGravity(Gravity.CENTER);
        
        _showTitle = new TextView(_mContext);
        
      // These defaults overwrite any size set before Initialize.
      _titleSize = 14;
      _messageSize = 14;

        // setting the default Round Rect Shape
        float roundRect [] = {30,30,30,30,30,30,30,30};
        // Eight radii are four corners times an x and y radius. The null inner shape gives a
        // filled rectangle with 30 px corners.
        RoundRectShape rr = new RoundRectShape(roundRect, null, null); 
        _shapeDrawable = new ShapeDrawable(rr);
     
        // Listeners are wired only after the views exist, because innerInitialize attaches them to
        // _mainLayout and the buttons.
        innerInitialize(ba, EventName);
    }

    /**
     * A listener is attached only when the matching B4A sub exists. Without a _click sub, for
     * example, the layout gets no click listener. Calling this before Initialize would dereference
     * null views.
     */
    public void innerInitialize(BA ba, String EventName) {
        _eventName = EventName.toLowerCase(BA.cul);
        _BA_TOAST = ba;

        if (_BA_TOAST.subExists(_eventName + "_click"))
            _mainLayout.setOnClickListener(OnLayoutClick);
     
        if (_BA_TOAST.subExists(_eventName + "_longclick")) 
            _mainLayout.setOnLongClickListener(OnLayoutLongClick);

        // All three buttons share one listener, which tells them apart by the Type tag set in
        // initDialog.
        if (_BA_TOAST.subExists(_eventName + "_buttonclick")) {
            _thirdLayout.OkButton.setOnClickListener(ButtonClicks);
            _thirdLayout.NoButton.setOnClickListener(ButtonClicks);
            _thirdLayout.CancelButton.setOnClickListener(ButtonClicks);
        }
        if (_BA_TOAST.subExists(_eventName + "_buttonlongclick")) {
            _thirdLayout.OkButton.setOnLongClickListener(ButtonLongClick);
            _thirdLayout.NoButton.setOnLongClickListener(ButtonLongClick);
            _thirdLayout.CancelButton.setOnLongClickListener(ButtonLongClick);
        }
    }
    /**
     * Returning true consumes the long press, so no click is also delivered for it.
     */
    private OnLongClickListener OnLayoutLongClick = new OnLongClickListener() {
        public boolean onLongClick(View v) {
            _BA_TOAST.raiseEvent(v, _eventName + "_longclick");
            return true;
        }
    };

    private OnClickListener OnLayoutClick = new OnClickListener() {
        public void onClick(View v) {
            _BA_TOAST.raiseEvent(v, _eventName + "_click");
        }
    };
    /**
     * Raises _buttonlongclick with a code and the Type: -1 for Ok, -2 for No and -3 for Cancel.
     */
    private OnLongClickListener ButtonLongClick = new OnLongClickListener() {
        public boolean onLongClick(View v) {
            type = (Type) v.getTag();
            switch (type) {
            case OK_BUTTON:
            _BA_TOAST.raiseEvent(v, _eventName + "_buttonlongclick",-1,Type.OK_BUTTON);
                return true;
            case NO_BUTTON:
            _BA_TOAST.raiseEvent(v, _eventName + "_buttonlongclick",-2,Type.NO_BUTTON);
                return true;
            case CANCEL_BUTTON:
            _BA_TOAST.raiseEvent(v, _eventName + "_buttonlongclick",-3,Type.CANCEL_BUTTON);
                return true;
            }
            // Reached only if the tag matches no case; the press is still reported as handled.
            return true;       
        }
    };
    /**
     * Same code scheme as the long-click listener: Ok gives -1 and OK_BUTTON, No gives -2, Cancel
     * gives -3.
     */
    private OnClickListener ButtonClicks = new OnClickListener() {
        public void onClick(View v) {
            type = (Type) v.getTag();
            switch (type) {
            case OK_BUTTON:
                _BA_TOAST.raiseEvent(v, _eventName + "_buttonclick",-1,Type.OK_BUTTON);
                    break;
            case NO_BUTTON:
                _BA_TOAST.raiseEvent(v, _eventName + "_buttonclick",-2,Type.NO_BUTTON);
                    break;
            case CANCEL_BUTTON:
                _BA_TOAST.raiseEvent(v, _eventName + "_buttonclick",-3,Type.CANCEL_BUTTON);
                break;
            }
        }
    };

    /**
     * Set the round Rect shape.
     */
    public void setRoundedRect(float r) {
        // The same radius is used for all four corners. The background colour is set on the new
        // drawable at show time, so replacing it here does not lose the colour.
        float roundRect [] = {r,r,r,r,r,r,r,r};
        RoundRectShape rr = new RoundRectShape(roundRect, null, null);
        _shapeDrawable = new ShapeDrawable(rr);
    }

    /**
     * Set the text of the OkButton (String).
     */
    public void setSetOkTextButton(String TextOkButton) {
        // Static, so this label applies to every instance from the next show with buttons.
        okTextButton = TextOkButton;
    }

    /**
     * Set the text of the NoButton (String).
     */
    public void setSetNoTextButton(String TextNoButton) {
        noTextButton = TextNoButton;
    }

    /**
     * Set the text of the CancelButton (String).
     */
    public void setSetCancelTextButton(String TextCancelButton) {
        cancelTextButton = TextCancelButton;
    }

    /**
     * Set the Activation of the layoutDialog(Boolean).
     */
    public void setShowDialogButton(boolean flag) {
        // Needs at least one of setShowOkButton, setShowNoButton or setShowCancelButton as well to
        // put buttons on screen.
        this.isShown = flag ;
    }

    /**
     * Returns true if the dialog buttons are activated (Boolean).
     */
    public boolean getShowDialogButton() {
        return isShown;
    }

    /**
     * Set the Activation of the OkButton (Boolean).
     */
    public void setShowOkButton(boolean flag) {
        this.isOk = flag;
    }

    /**
     * Set the Activation of the NoButton (Boolean).
     */
    public void setShowNoButton(boolean flag) {
        this.isNo = flag;
    }

    /**
     * Set the Activation of the CancelButton (Boolean).
     */
    public void setShowCancelButton(boolean flag) {
        this.isCancel = flag;
    }

     /**
     * Returns the Tag of the button that raised the last button event (Object).
     */
    public Object getTag() {
        // Only meaningful after a button event has set type; before one it returns null.
        if (type == null)
            return null;
        // Each button's tag is its own Type constant, so this returns, for example, Type.OK_BUTTON
        // after the Ok button was tapped.
        switch (type) {
        case OK_BUTTON:
            return _thirdLayout.OkButton.getTag();
        case NO_BUTTON:
            return _thirdLayout.NoButton.getTag();
        case CANCEL_BUTTON:
           return _thirdLayout.CancelButton.getTag();
        }
        return null;
    }

    /**
     * Identifies the buttons; the constants also serve as the buttons' view tags.
     */
    enum Type {
        OK_BUTTON, NO_BUTTON, CANCEL_BUTTON
    }
 
    /**
     * Set the style of the Typeface (NORMAL,BOLD,ITALIC,BOLD_ITALIC)
     */
    public void setTextStyle(int style) {
       // Combined with the loaded typeface through TextView.setTypeface(typeface, style) for both
       // title and message at the next show.
       _Style_TypeFace = style;
    }
    /**
     * setTextTypeface (Typeface) to change the font style
     */
    public void setTextTypeFace(Typeface font) {
        _Load_TypeFace = font;
    }
    /**
     * Return the defult style 
     */
    public ToastTypefaceWrapper getTextTypeFace() {
        // Returns a new wrapper on each call.
        return new  ToastTypefaceWrapper();
    }
    /**
     * setLoadFontFromAssets(string) Load Ttf or Otf font from assets folder
     */
    public void setLoadFontFromAssets(String Assets) {
        // Replaces the shared typeface for all instances from the next show.
        _Load_TypeFace = ToastTypefaceWrapper.LoadFontFromAssets(Assets);
    }
    /**
     * setLoadFontFromFile(string) load Ttf or Otf font from a file
     */
    public void setLoadFontFromFile(String Path) {
       _Load_TypeFace = ToastTypefaceWrapper.LoadFontFromFile(Path);
    } 
    /**
     * generic show method
     */
    public void Show(CharSequence Message) {
        // An empty title leaves out the title view, because showView adds it only when the title
        // length is above zero.
        showView("", Message, null);
    }

    public void Show2(CharSequence Title, CharSequence Message) {
        showView(Title, Message, null);
    }

    public void Show3(CharSequence Message, Bitmap Icon) {
        // The icon is placed to the left of the message.
        showView("", Message, Icon);

    }

    public void Show4(CharSequence Title, CharSequence Message, Bitmap Icon) {
        showView(Title, Message, Icon);
    }

    public void Show5(Bitmap Icon) {
        // Icon only; the message view is still added but holds empty text.
        showView("", "", Icon);
    }
    /**
     * Returns a ToastGravityWrapper.
     */
    public ToastGravityWrapper getGravity() {
        // Returns a new wrapper on each call.
        return new ToastGravityWrapper();
     }
    /**
     * Set the paddingLeft.
     */
    public void setPaddingLeft(int num) {
        this.left = num;
    }
    /**
     * Set the paddingTop.
     */
    public void setPaddingTop(int num) {
        this.top = num;
    }
    /**
     * Set the paddingRight.
     */
    public void setPaddingRight(int num) {
        this.right = num;
    }
    /**
     * Set the paddingBottom.
     */
    public void setPaddingBottom(int num ) {
        this.bottom = num;
    }
    /**
     * Set both the left and right padding.
     */
    public void setWidth(int num) {
        // Sets left and right padding to the same value; the layout width itself is not set.
        this.left = num;
        this.right = this.left;    
    }
    /**
     * Set both the top and bottom padding.
     */
    public void setHeight(int num) {
        // Sets top and bottom padding to the same value.
        this.top = num;
        this.bottom = this.top;
    }
    /**
     * Set the offsets used by setLocation for the corner and edge locations.
     */
    public void setAxisX(int data) {
        // Horizontal offset; only the top and bottom locations use it.
        this.axisX = data ;
    }
    public void setAxisY(int data) {
        this.axisY = data ;
    }
    /**
     * Set the location of the Layout.
     */

    public void setLocation(int location) {
        // The six top and bottom combinations use the axis offsets, and the three vertically
        // centred ones use zero offsets. For example, Gravity.TOP | Gravity.LEFT with axisX 10 and
        // axisY 0 calls setGravity(location, 10, 0). Any other value matches no case and leaves
        // the gravity unchanged.
        switch (location) {
        case Gravity.TOP | Gravity.LEFT:
        case Gravity.BOTTOM | Gravity.LEFT:
        case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
        case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
        case Gravity.TOP | Gravity.RIGHT:
        case Gravity.BOTTOM | Gravity.RIGHT:
            _showToast.setGravity(location, axisX, axisY);
            break;
        case Gravity.CENTER_VERTICAL | Gravity.LEFT:
        case Gravity.CENTER:
        case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
            // Offsets are always zero for the vertically centred locations, whatever the axis
            // values are.
            _showToast.setGravity(location, 0, 0);
        }
    }
    /**
     * Set the location of the Message text.
     */
    public void setTextLocation(int location) {
        // Only LEFT, RIGHT and CENTER are accepted; any other value, such as Gravity.TOP, falls
        // back to LEFT.
        switch (location) {
        case Gravity.LEFT:
        case Gravity.RIGHT:
        case Gravity.CENTER:
            _showText.setGravity(location);
            break;
        default:
            _showText.setGravity(Gravity.LEFT);
        }
    }
    /**
     * Set the location of the Title text.
     */
    public void setTitleLocation(int location) {
        // Same rule as setTextLocation: an unsupported value gives LEFT.
        switch (location) {
        case Gravity.LEFT:
        case Gravity.RIGHT:
        case Gravity.CENTER:
            _showTitle.setGravity(location);
            break;
        default:
            _showTitle.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Set the duration time (Long).
     */
    public void setDuration(long time) {
        // Milliseconds; takes effect at the next show, when a new timer is built with this length.
        _mCountDown = time;
    } 
    
    /**
     * Set icon size = 32x32 pixel.
     */
    public void IconSize32x32() {
        _ICON_WIDTH = 32;
        _ICON_HEIGHT = 32;
    }
    /**
     * Set icon size = 48x48 pixel.
     */
    public void IconSize48x48() {    
        _ICON_WIDTH = 48;
        _ICON_HEIGHT = 48;
    }
    /**
     * Set icon size = 64x64 pixel.
     */
    public void IconSize64x64() {
        _ICON_WIDTH = 64;
        _ICON_HEIGHT = 64;
    }
    /**
     * Set icon size = 128x128 pixel.
     */
    public void IconSize128x128() {
        _ICON_WIDTH = 128;
        _ICON_HEIGHT = 128;
    }
    /**
     * Set icon size = 256x256 pixel.
     */
    public void IconSize256x256() {
        _ICON_WIDTH = 256;
        _ICON_HEIGHT = 256;
    }
    /**
     * Set icon Size (Width,Height) Values In Pixel.
     */
    public void IconSize(int aWidth, int aHeight) {
        // Pixel sizes, applied at the next show as the icon's layout width and height.
        _ICON_WIDTH = aWidth;
        _ICON_HEIGHT = aHeight;
    }

    /**
     * Set Text Color (Int,String) in Color.TRANSPARENT or #FF669900 etc.
     */
    public void setTextColor(int anInt) {
        _messageColor = anInt;
    }
    public void setTextColor2(String anHex) {
        // Uses Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on a string it cannot parse.
        _messageColor = Color.parseColor(anHex);
    }
    /**
     * Set Title Color (Int,String) in Color.TRANSPARENT or #FF669900 etc.
     */
    public void setTitleColor(int anInt) {
        _titleColor = anInt;
    }
    public void setTitleColor2(String anHex) {
        // Same parsing rules as setTextColor2.
        _titleColor = Color.parseColor(anHex);
    }
    /**
     * Set Layout Back Ground Color(Int,String) in Color.TRANSPARENT or #FF669900 etc.
     */
    public void setBackGroundColor(int anInt) {
        _mBackGroundColor = anInt;
    }
    public void setBackGroundColor2(String anHex) {
        // Same parsing rules as setTextColor2; the colour is painted onto the shape drawable at
        // the next show.
        _mBackGroundColor = Color.parseColor(anHex);
    }

    /**
     * Set titleTextSize  in SP.
     */
    public void setTitleSize(int aSize) {
        // SP units, applied to the title at the next show.
        _titleSize = aSize;
    }
    /**
     * Set MessageTextSize in SP.
     */
    public void setTextSize(int aSize) {
        _messageSize = aSize;
    }

    /**
     * Stop the Permanent view.
     */
    public synchronized void Stop() {
        // Does nothing when no display is running; otherwise it cancels the timer and the toast.
        if (TimeExpander.isRunning()) {
            TimeExpander.stopRunning();
        }
    }
     
    /**
     * Returns at once while a display is running, so Show calls made during that time are dropped,
     * not queued.
     */
    private void showView(CharSequence Title, CharSequence Message, Bitmap Icon) {
        if (TimeExpander.isRunning()) {
            return;
        }
       _mainLayout.setOrientation(LinearLayout.VERTICAL);
       _mainLayout.setPadding(left, top, right, bottom);

        // The colour goes onto the current drawable on every show, so a shape replaced by
        // setRoundedRect also gets the background colour.
        _shapeDrawable.getPaint().setColor(_mBackGroundColor);
       _mainLayout.setBackgroundDrawable(_shapeDrawable);
       // The views only have parents after the first show, and they must be detached before being
       // added again, the previous row with them.
       if (_mainLayout.getChildAt(0) != null)
           removeViews();
       // A fresh row on each show, so no children from the previous show remain in it.
       _secondaryLayout = new LinearLayout(_mContext);
       _secondaryLayout.setOrientation(LinearLayout.HORIZONTAL);

        _imageToast.setLayoutParams(new LinearLayout.LayoutParams(_ICON_WIDTH, _ICON_HEIGHT));
        _showText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

       _showTitle.setTextSize(_titleSize);
       _showTitle.setTextColor(_titleColor);
       // Title and message share the same typeface and style fields.
       _showTitle.setTypeface(_Load_TypeFace, _Style_TypeFace);

       _showText.setTextSize(_messageSize);
       _showText.setText(Message);
       _showText.setTextColor(_messageColor);
       _showText.setTypeface(_Load_TypeFace, _Style_TypeFace);

        if ( Icon != null) {
           // Five pixels of left padding keep the text off the icon; the padding stays set for
           // later shows without an icon.
           _showText.setPadding(5, 0, 0, 0);
           _imageToast.setImageBitmap(Icon);
           _secondaryLayout.addView(_imageToast);
           _secondaryLayout.addView(_showText);
        }
        else {
           _secondaryLayout.addView(_showText);
        }
        // Title must not be null; the Show variants without a title pass an empty string.
        if (Title.length() > 0 ) {      
           _showTitle.setText(Title);
           _mainLayout.addView(_showTitle); 
           _mainLayout.addView(_secondaryLayout);
        }
        else {
           _mainLayout.addView(_secondaryLayout);
        }

        if (isShown) {
            // The three 10 px spacers are added only when at least one button is enabled; the
            // middle one is painted dark grey to act as a divider.
            if (isOk || isNo || isCancel)  {   
               // A weight of 1 with FILL_PARENT width makes each spacer span the layout.
               _thirdLayout._lineSpace.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT,10,1f));
               _thirdLayout._lineSpace1.setBackgroundColor(Color.DKGRAY);
       
               _thirdLayout._lineSpace1.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT,10,1f));
                _thirdLayout._lineSpace2.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT,10,1f));
             
                _mainLayout.addView(_thirdLayout._lineSpace);
                _mainLayout.addView(_thirdLayout._lineSpace1);
                _mainLayout.addView(_thirdLayout._lineSpace2);
            }
            // Buttons are added in a fixed order: Ok, then No, then Cancel.
            if (isOk) {
               _thirdLayout.OkButton.setText(okTextButton);
               _thirdLayout.addView(_thirdLayout.OkButton);
            }
            if (isNo) {
               _thirdLayout.NoButton.setText(noTextButton);
               _thirdLayout.addView(_thirdLayout.NoButton);
            }
            if (isCancel) {
               _thirdLayout.CancelButton.setText(cancelTextButton);
               _thirdLayout.addView(_thirdLayout.CancelButton);
            }
           // With isShown true but no button flag set, an empty button row is still added.
           _mainLayout.addView(_thirdLayout);
        }
       
        // The view is set on every show, so each new layout replaces the last one.
        _showToast.setView(_mainLayout);       
       
        // show must come first: it creates the timer that startCountDown then starts.
        TimeExpander.show(_mCountDown);
        TimeExpander.startCountDown();
    }
    
    /**
     * Each view is detached from any ViewGroup parent so it can be added again on the next show.
     */
    private void removeViews() {
        // detach all the views from their parents so they can be added again
        // without an already-has-parent exception.

        RemoveView(_showText);
        RemoveView(_showTitle);
        RemoveView(_imageToast);
        RemoveView(_mainLayout);
        RemoveView(_secondaryLayout);
        RemoveView(_thirdLayout);
        RemoveView(_thirdLayout._lineSpace);
        RemoveView(_thirdLayout._lineSpace1);
        RemoveView(_thirdLayout._lineSpace2);
        RemoveView(_thirdLayout.OkButton);
        RemoveView(_thirdLayout.NoButton);
        RemoveView(_thirdLayout.CancelButton);
    }
    
    /**
     * Keeps the running state and timer in static fields, so one display at a time is tracked for
     * the whole class.
     */
    private static class TimeExpander {
        public static boolean isrunning = false;

        public static void show(long time) {

            // Ticks come about every 1000 ms, and each one calls Toast.show again, which keeps the
            // toast on screen for the full time even when it is longer than a normal toast.
            countDownTimer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    _showToast.show();
                }

                @Override
                public void onFinish() {
                    // Stops and cancels the toast first. Because this sets _mDone, toastdone is
                    // raised whenever that sub exists.
                    stopRunning();
                    if (_BA_TOAST.subExists(_eventName + "_toastdone")) {
                        if (_mDone) {                 
                            _BA_TOAST.raiseEvent(null, _eventName + "_toastdone");
                        }
                    }
                }
            };
        }
        /**
         * The static synchronized methods share the class lock, so Stop and the timer callbacks do
         * not interleave their flag updates.
         */
        public synchronized static boolean isRunning() {
            return isrunning;
        }

        public synchronized static void stopRunning() {
            // Clears the timer reference after cancelling it; the next show creates a new one.
            countDownTimer.cancel();
            countDownTimer = null;
            _showToast.cancel();
            isrunning = false;
            _mDone = true;
        }

        public synchronized static void startCountDown() {
            // The flag is set before the timer starts, so a Show call made at once sees the
            // display as running.
            isrunning = true;
            countDownTimer.start();
        }
    }
     
    /**
     * A horizontal, centred row for the dialog buttons. Each button is tagged with its Type so the
     * shared listeners and getTag can tell them apart.
     */
    private static class MyDialog extends LinearLayout {
        public MyDialog(Context context) {
           super(context);
           initDialog(context);
        }
        public MyDialog(Context context, AttributeSet attr) {
           super(context, attr);
           initDialog(context);
        }
        public MyDialog(Context context, AttributeSet attr, int defStyle) {
           super(context, attr, defStyle);
           initDialog(context);
        }

        private Button OkButton;
        private Button CancelButton;
        private Button NoButton;

        /**
         * These spacers belong to this object but are added to the main layout above the row, not
         * to the row itself.
         */
        private View _lineSpace;
        private View _lineSpace1;
        private View _lineSpace2;

        public void initDialog(Context context) {
           setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
           setOrientation(LinearLayout.HORIZONTAL);
           setGravity(Gravity.CENTER);
 
           _lineSpace = new View(context);
           _lineSpace1 = new View(context);
           _lineSpace2 = new View(context);

            OkButton = new Button(context);
           // The label is taken from the static field at creation; showView sets it again on each
           // show, so later label changes still apply.
           OkButton.setText(okTextButton);
           OkButton.setEnabled(true);

           OkButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

           // The tag is read back by both button listeners and by getTag.
           OkButton.setTag(Type.OK_BUTTON);

            NoButton = new Button(context);
           NoButton.setText(noTextButton);
           NoButton.setEnabled(true);
           NoButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
           NoButton.setTag(Type.NO_BUTTON);

            CancelButton = new Button(context);
           CancelButton.setText(cancelTextButton);
           CancelButton.setEnabled(true);

           CancelButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
           CancelButton.setTag(Type.CANCEL_BUTTON);
        }
    }
    /**
     * Only a ViewGroup parent can remove a child; a view with no parent is left as it is.
     */
    private static void RemoveView(View v) {
        if ( v.getParent() instanceof ViewGroup){
            ( (ViewGroup)v.getParent() ).removeView(v);
        }
    }
    /**
     * Runs during class loading through the icon constants, so BA.applicationContext must already
     * be set by then.
     */
    private static Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = BA.applicationContext.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding runs even when opening failed, in which case the stream passed in is null.
        Bitmap icon = BitmapFactory.decodeStream(istr);
        try {
            // The stream is closed only if it was opened; a failure to close is printed and the
            // decoded icon is still returned.
            if (istr != null)
                istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
         return icon;
    }

    /**
     * Has an empty body.
     */
    public static void LIBRARY_DOC() {
    }
    /**
     * Version (String).
     */
     public String getVersion() {
        // Fixed text with a leading space and a line break between its two parts.
        return " ToastMessageShow v1.80\n"+ "  By Alex Sample "; 
    }

}
