/*
 * Lets the user trace a free-hand lasso over SharedState.cropBitmap in a full-screen translucent
 * dialog and cut that shape out. setupViews, called from the constructor, wires the buttons and,
 * when a bitmap is present, scales it with scaleBitmap into the instance field bitmap and has
 * resizeCropView size the container and add a CropView. Done fills a feathered mask from the
 * CropView's points, keeps the bitmap's pixels under it, trims to the visible bounds, stores the
 * result in SharedState.cropBitmap and reports it through onFreeCropDone. The static cropView is
 * shared by every instance, and callback must be set before Done is tapped.
 */
package app.crop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.PeldaTro.MenFormalShirt.PhotoMaker.LogTransformTouchListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import app.ui.CropView;
import app.ui.SharedState;

/** Dialog where the user can crop the photo. */
public final class FreeCropDialog extends Dialog {

    /**
     * Set to true just before the crop is drawn, so the check below selects the SRC_IN
     * branch.
     */
    public boolean cropped;
    /**
     * Static, so every instance shares one CropView; resizeCropView overwrites it and Done reads
     * its traced points.
     */
    public static CropView cropView;
    public final Context context;
    public RelativeLayout rootLayout;
    public RelativeLayout closeView;
    public RelativeLayout cropContainer;
    public ImageView ourImage;
    /**
     * Assigned by the caller, not here; Done calls it unconditionally, so it must be set before
     * the user confirms.
     */
    public ColorsViewCallback callback;

    /**
     * Screen size comes from the display metrics; imageWidth and imageHeight hold the unscaled
     * size of the shared bitmap at construction.
     */
    public int 
            screenHeight, screenWidth, 
            imageWidth, imageHeight;
    
    /**
     * Instance field, unlike cropView: the scaled copy that resizeCropView sizes the container to
     * and Done cuts from.
     */
    public Bitmap bitmap;
    public RelativeLayout rootRelative;
    public LinearLayout zoomButton;
    public LinearLayout cutButton;
    
    /**
     * setupViews runs here, so SharedState.cropBitmap has to be set before construction for the
     * crop area to show.
     */
    public FreeCropDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.setupViews();
    }
    
    /** Creates the layout views for this dialog. */
    public final void setupViews() {
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cut1);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        rootLayout = this.findViewById(R.id.rl1);
        ProgressDialog progressDialog = new ProgressDialog(context);
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        
        LinearLayout reset = findViewById(R.id.reset);
        // Reset clears both highlights rather than marking itself, then rebuilds the CropView on
        // an emptied container, dropping any traced points.
        reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	zoomButton.setBackgroundResource(0);
            	cutButton.setBackgroundResource(0);
                // The views touched below exist only if a bitmap was present at construction, so
                // this check guards them.
                if(SharedState.cropBitmap != null) 
                {
                	cropContainer.removeAllViews();
                	ourImage.setImageBitmap(null);
                    cropView.reset();
                    resizeCropView();
                
                }
            }
        });
        cutButton = findViewById(R.id.cut);
        // Cut marks itself active and, like reset, empties the container first, so the new blank
        // CropView is its only child.
        cutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
    		      zoomButton.setBackgroundResource(0);
    		      cutButton.setBackgroundResource(R.drawable.bgstickers);
                 if(SharedState.cropBitmap != null) 
                 {
                    cropContainer.removeAllViews();
                    ourImage.setImageBitmap(null);
                    cropView.reset();
                    resizeCropView();                 
                 }
            }
        });
        closeView=findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeView.setVisibility(View.GONE);
				
			}
		});
        zoomButton = findViewById(R.id.zoom);
        // Zoom removes any touch listener from the CropView and hands the container a new
        // LogTransformTouchListener; cut or reset restores a fresh CropView for tracing.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                zoomButton.setBackgroundResource(R.drawable.bgstickers);
                cutButton.setBackgroundResource(0);

                
                 if(SharedState.cropBitmap!=null)
                 {
             		cropView.setOnTouchListener(null);

					  cropContainer.setOnTouchListener(new LogTransformTouchListener());

        		 }          	
            }
        });
        // Back closes without reporting, leaving SharedState.cropBitmap as it was.
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                 dismiss();
            }
        }); 

        // With no bitmap the crop layout is hidden and the container, image and rootRelative
        // fields remain null.
        if (SharedState.cropBitmap != null)
		{  
			bitmap=SharedState.cropBitmap;
			imageWidth=bitmap.getWidth();
			imageHeight=bitmap.getHeight();
			
			System.out.println("width.height"+imageWidth+"ff"+imageHeight);
			cropContainer = findViewById(R.id.crop_it);
			ImageView preview = (ImageView) findViewById(R.id.show);
			ourImage = findViewById(R.id.our_image);
			rootRelative=findViewById(R.id.rootRelative);
			rootRelative.setVisibility(View.INVISIBLE);
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			screenWidth= metrics.widthPixels;
			screenHeight= metrics.heightPixels;
			float density = context.getResources().getDisplayMetrics().density;			
			// The longer screen side becomes maxSize, so the rule is the same in either
			// orientation.
			if(screenWidth>screenHeight)
				bitmap=scaleBitmap(screenWidth, bitmap);
			else
				bitmap=scaleBitmap(screenHeight, bitmap);
			// resizeCropView builds and adds its own CropView right after, and that one is what
			// cropView ends up holding.
			cropView=new CropView(context,bitmap);
			resizeCropView();		
            rootLayout.setVisibility(View.VISIBLE); 
         
		}
		else
			rootLayout.setVisibility(View.GONE);		

        LinearLayout done = findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		if(SharedState.cropBitmap != null)
        		{
        			// Shown before the points check, so it appears even when the toast fires.
        			rootRelative.setVisibility(View.VISIBLE);
        			// An empty list means nothing was traced; the toast sits centered, offset 100
        			// px right and 250 px down.
        			if (cropView.points.size() == 0)
    				{
    					Toast toast = Toast.makeText(getContext(), "Please Crop it",
    							Toast.LENGTH_SHORT);
    					toast.setGravity(Gravity.CENTER, 100, 250);
    					toast.show();
    				}
    				else
    				{
						cropped=true;

						 System.out.println("boolean_value"+cropped);

                  	 	Bitmap croppedBitmap;

                  	   System.out.println("ImageCrop=-=-=-=-=-width"+screenWidth+screenHeight);
                  	   System.out.println("freecrop=-width"+bitmap.getWidth()+bitmap.getHeight());
                  	 
                  	 	
                  	 	// A fresh transparent bitmap with the source's size and config takes the
                  	 	// mask and then the cut, so bitmap itself is not drawn on.
                  	 	Bitmap mutableBitmap= Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() ,bitmap.getConfig());
                  	    Canvas canvas = new Canvas(mutableBitmap);

                  	    Paint paint=new Paint();
                  	    // A 20 px NORMAL blur softens the mask edge, so the cut fades near the
                  	    // line and its visible bounds reach beyond it.
                  	    BlurMaskFilter blur=new BlurMaskFilter(20,BlurMaskFilter.Blur.NORMAL);
                	    paint.setMaskFilter(blur);
                	    paint.setAntiAlias(true);
                		Path path=new Path();

                	 
                		// Point coordinates are in scaled-bitmap pixels, because the CropView was
                		// built on this bitmap and the container is sized to it.
                		// The lasso starts at its first point, not at the bitmap's corner.
                		path.moveTo(cropView.points.get(0).x, cropView.points.get(0).y);
                		// Index 0 is repeated as the first lineTo, giving a zero-length segment;
                		// the default fill style closes the shape back to the first point.
                		for(int i=0;i<cropView.points.size();i++)
                			path.lineTo(cropView.points.get(i).x, cropView.points.get(i).y);
                		System.out.println("points"+cropView.points.size());

                		// The opaque black default fill only supplies alpha for the lasso shape;
                		// SRC_IN keeps the source colors, not this one.
                		canvas.drawPath(path, paint);

                			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                			if(cropped)
                			{
                			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));                			
                			}
                			else
                				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT ));
                			
                		// SRC_IN scales each source pixel by the mask alpha below it, so the lasso
                		// interior stays and the rest turns fully transparent.
                		canvas.drawBitmap(bitmap, 0, 0, paint);
                		
                		// Minima begin beyond the last pixel and maxima at -1; any visible pixel
                		// narrows them, and with none the maxima remain below the minima.
                		int minX = mutableBitmap.getWidth();
                        int minY = mutableBitmap.getHeight();
                        int maxX = -1;
                        int maxY = -1;
                        // One getPixel call per pixel, so the work grows with width times height
                        // of the scaled bitmap.
                        for(int y = 0; y < mutableBitmap.getHeight(); y++)
                        {
                          for(int x = 0; x < mutableBitmap.getWidth(); x++)
                          {
                            // Shifting the ARGB int right by 24 and masking with 255 isolates the
                            // alpha byte.
                            int alpha = (mutableBitmap.getPixel(x, y) >> 24) & 255;
                            if(alpha > 0)   // pixel is not 100% transparent
                            {
                              if(x < minX)
                                minX = x;
                              if(x > maxX)
                                maxX = x;
                              if(y < minY)
                                minY = y;
                              if(y > maxY)
                                maxY = y;
                            }
                          }                         
                        }
                        
                    // Example: visible pixels spanning x 10 to 59 and y 20 to 39 give a 50 by 20
                    // bitmap starting at (10, 20).
                    if((maxX < minX) || (maxY < minY))
                     croppedBitmap = null; // Bitmap is entirely transparent
                 
                    else
                    {
                      // crop bitmap to non-transparent area
                      croppedBitmap = Bitmap.createBitmap(mutableBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                    }
                        
                    // The result, null included, replaces the shared bitmap, so a later dialog
                    // opens on this cut or, for null, with its crop layout hidden.
                    SharedState.cropBitmap = croppedBitmap;
					callback.onFreeCropDone(croppedBitmap);
                    dismiss();
    			
                }      		
        	}
         }
     });
   }
    
    /** Scales the bitmap against the given screen size, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(int maxSize, Bitmap realImage) {
        // Ratios above 1 take width maxSize / 1.8 and derive height; all others, squares included,
        // take height maxSize / 1.4 and derive width. Example: maxSize 1800 with a 3000 by 2000
        // image gives ratio 1.5, width about 1000 and height 666.
        float bitmapRatio = (float)realImage.getWidth() / (float) realImage.getHeight();
        float width; 
        float  height; 
        System.out.println("bitmapRatio"+bitmapRatio);
        float portratio=1.4f;
        float landratio=1.8f;
        if (bitmapRatio > 1) {
            width = (maxSize / landratio);
            // The derived side is truncated here and the other at createScaledBitmap, so the ratio
            // holds only to within a pixel.
            height = (int) (width / bitmapRatio);
        } else {
            height= (maxSize / portratio);            
            width = (int) (height * bitmapRatio);
       
        }
        System.out.println("bitmawdh"+width);
        System.out.println("bitmhgtt"+height);
        return Bitmap.createScaledBitmap(realImage, (int)width, (int)height, true);
    }
    /** Sizes the crop container to the bitmap and adds a new crop view to it. */
    public final void resizeCropView() {
        // The cast needs the container to sit in a RelativeLayout; other params types would throw.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        // Matching the container to the bitmap in pixels keeps CropView touch points aligned with
        // bitmap pixels.
        layoutParams.height = this.bitmap.getHeight();
        layoutParams.width = this.bitmap.getWidth();
        cropContainer.setLayoutParams(layoutParams);
        // Every call adds another CropView and replaces the static field; reset and cut empty the
        // container beforehand.
        cropView = new CropView(this.context,bitmap);
        cropContainer.addView(cropView);
    }
    
    /** Receives the cropped bitmap when the user confirms the crop. */
    public interface ColorsViewCallback {

        /**
         * Called with null when nothing visible remained after the cut.
         */
        public void onFreeCropDone(Bitmap bitmap);
    } 
}
