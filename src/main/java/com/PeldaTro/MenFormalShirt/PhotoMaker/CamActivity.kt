/*
 * Shows a chosen suit picture over a live front or back camera preview, or over a photo returned
 * from another activity. onCreate binds the views, fills the suit image from
 * SharedState.tempBitmap or from a drawable named by suitIndex, and attaches the TextureView
 * listener. When the surface becomes ready, that listener opens the front lens, and the device
 * callback then starts a repeating 1280x720 preview session. A photo result in onActivityResult is
 * decoded into SharedState.overlayBitmap and turned upright when it is wider than tall. It then
 * replaces the preview and enables the next and flip buttons. The companion fields expose this
 * activity and key views statically, and the swipe listener classes draw through them.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.util.SparseIntArray
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max

import app.ui.ActionClickListener3
import app.ui.ActionClickListener5
import app.ui.ActivityClickListener
import app.ui.ActivityClickHandler
import app.ui.CamIntentResultHandler
import app.ui.DialogDismissListener
import app.ui.DispatchClickListener
import app.ui.FrameClickListener
import app.ui.FunctionCallbackAdapter
import app.ui.GestureNavigator
import app.ui.LatestImageCloser
import app.ui.MirrorImageClickListener
import app.ui.MirrorOverlayClickListener
import app.ui.ModeClickListener
import app.ui.MultiActionClickListener
import app.ui.NavigationClickListener
import app.ui.SharedState
import app.ui.SuitNavigationClickListener
import app.ui.ToolClickListener

class CamActivity:AppCompatActivity() {
    /**
     * Filled in onCreate. Each new CamActivity overwrites them, so they point at the views of the
     * instance created most recently.
     */
    companion object{
        @JvmField var cameraView: TextureView? = null
        @JvmField var bgFlipButton: LinearLayout? = null
        @JvmField var nextButton: LinearLayout? = null
        @JvmField var activity: Activity? = null
        @JvmField var suitImage:ImageView? = null
        @JvmField var photoImage:ImageView? = null
    }

    /**
     * Chosen by chooseOptimalSize each time a lens is opened. configureTransform does nothing
     * while this is still null.
     */
    var previewSize: Size? = null
    var arrowLeftButton: ImageView? = null
    var arrowRightButton: ImageView? = null
    /**
     * Id of the lens last looked up by openFrontCamera or openBackCamera. The cancel branch of
     * onActivityResult reads its facing to reopen the same side, and a camera permission grant
     * opens it.
     */
    var cameraId:String? =null
    /**
     * Assigned at the start of openFrontCamera and openBackCamera. Reading it earlier, for example
     * in getJpegOrientation, throws UninitializedPropertyAccessException.
     */
    lateinit var cameraManager: CameraManager
    @JvmField var designView: RelativeLayout? = null
    var cameraLayout: LinearLayout? = null
    var overMenuLayout: LinearLayout? = null
    var suitLayout: LinearLayout? = null
    var suitFlipLayout: LinearLayout? = null
    @JvmField var picsLayout: LinearLayout? = null
    var camLayout: LinearLayout? = null
    var galLayout: LinearLayout? = null
    var adjLayout: LinearLayout? = null
    @JvmField var appUpdateManager: AppUpdateManager? = null
    var takePictureLayout: LinearLayout? = null
    /**
     * Recreated each time a lens opens, as a 1280x720 JPEG reader holding at most one image. It is
     * closed on a cancelled result and in onDestroy.
     */
    @JvmField var imageReader: ImageReader? = null
    /**
     * Built from the preview template in createCameraPreviewSession. Once the session is
     * configured, it is set to automatic control mode and sent as a repeating request.
     */
    var captureRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Set in onOpened and cleared on disconnect or error. The session callback checks it, so a
     * session that finishes configuring after the device is gone is not kept.
     */
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    /**
     * Number of the suit picture shown, kept within 1..20 by every swipe handler, which wrap 20 to
     * 1 and 1 to 20. Numbers below 10 get a leading zero in the drawable name, so 7 loads suit07
     * and 12 loads suit12.
     */
    @JvmField var suitIndex: Int? = 1
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Request code matched in onActivityResult; a successful result with this code shows the
     * update toast.
     */
    @JvmField val updateRequestCode = 17326
    /**
     * Used when a lens open finds a permission missing. A grant makes onRequestPermissionsResult
     * open cameraId directly.
     */
    val cameraPermissionRequestCode= 200

    val sensorOrientations = SparseIntArray()
    /**
     * Used by requestPermissions. Granting the first requested permission recreates the activity.
     */
    val storagePermissionRequestCode = 1003
    /**
     * The preview can only start once the TextureView has a surface, because
     * createCameraPreviewSession reads cameraView.surfaceTexture. For that reason the front lens
     * is opened from onSurfaceTextureAvailable and not from onCreate.
     */
    val surfaceTextureListener = object : TextureView.SurfaceTextureListener{
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openFrontCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            configureTransform()
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning false leaves releasing the SurfaceTexture to the app instead of to the
            // TextureView.
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

        }
    }
    /**
     * Receives the outcome of openCamera. A device that opens is stored and given a preview
     * session; one that disconnects or reports an error is closed and dropped.
     */
    val cameraStateCallback = object : CameraDevice.StateCallback(){
        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            cameraDevice=null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice=null
        }

        override fun onOpened(camera: CameraDevice) {
            cameraDevice=camera
            createCameraPreviewSession()
        }


    }
    /**
     * Degrees for display rotation indexes 0..3, looked up by getJpegOrientation.
     */
    val sensorOrientationValues = intArrayOf(0, 90, 180, 270)
    /**
     * Set as the image listener on every ImageReader made by the two lens openers.
     */
    val imageAvailableListener = LatestImageCloser()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK is a picked or captured photo. A gallery pick carries its
        // uri in data.data. A camera capture, or a result with no data, is read from the cache
        // file shared through the FileProvider authority. With no external cache dir, the uri is
        // null.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uri = if (data != null && data.data != null) {
                if (MediaStore.ACTION_IMAGE_CAPTURE == data.action) {
                    val externalCacheDir = getExternalCacheDir()
                    if (externalCacheDir != null) {
                        FileProvider.getUriForFile(
                            this,
                            "com.PeldaTro.MenFormalShirt.PhotoMaker",
                            File(externalCacheDir.path, " img.jpg")
                        )
                    } else {
                        null
                    }
                } else {
                    data.data
                }
            } else {
                val externalCacheDir = getExternalCacheDir()
                if (externalCacheDir != null) {
                    FileProvider.getUriForFile(
                        this,
                        "com.PeldaTro.MenFormalShirt.PhotoMaker",
                        File(externalCacheDir.path, " img.jpg")
                    )
                } else {
                    null
                }
            }
            try {
                // A picture that can't be read or decoded changes nothing: the screen stays as it
                // is. A null uri throws NullPointerException, which this catch does not handle.
                SharedState.overlayBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri!!) ?: return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            // A landscape image is turned to fill the portrait layout. At display rotation 0 it
            // turns 90 degrees, at 270 it turns 180, and at 90 or 180 it is left as is. For
            // example, a 4000x3000 photo at rotation 0 comes out 3000x4000.
            val displayRotation = windowManager.defaultDisplay.rotation
            val rotationMatrix = Matrix()

            if (SharedState.overlayBitmap!!.width > SharedState.overlayBitmap!!.height) {
                when (displayRotation) {
                    Surface.ROTATION_0 -> rotationMatrix.postRotate(90f)
                    Surface.ROTATION_270 -> rotationMatrix.postRotate(180f)
                }
            }
            // Applies the matrix with filtering. A portrait image, or one taken at an unlisted
            // rotation, passes through the identity matrix at its own size.
            SharedState.overlayBitmap=Bitmap.createBitmap(
                SharedState.overlayBitmap!!,
                0,
                0,
                SharedState.overlayBitmap!!.width,
                SharedState.overlayBitmap!!.height,
                rotationMatrix,
                true
            )
            // The photo takes the place of the live preview and the next and background flip
            // buttons become usable. The suit's touch listener is removed, so swipes no longer
            // change the suit over the photo.
            photoImage!!.setImageBitmap(SharedState.overlayBitmap)
            photoImage!!.visibility=View.VISIBLE
            cameraView!!.visibility=View.GONE
            nextButton!!.isEnabled=true
            nextButton!!.alpha=1f
            bgFlipButton!!.isEnabled=true
            bgFlipButton!!.alpha=1f
            suitImage!!.setOnTouchListener(null)

        }
        else if (requestCode == updateRequestCode && resultCode == RESULT_OK) {
            Toast.makeText(this@CamActivity, "Update Success", Toast.LENGTH_LONG).show()
        } else if (resultCode == RESULT_CANCELED) {
            cameraView!!.width
            cameraView!!.height
            // The open device and its reader are let go, and the lens in use opens again.
            cameraDevice?.close()
            imageReader?.close()
            // The lens reopened matches the facing of cameraId. A back lens opens the back again;
            // anything else, including no id yet, opens the front lens.
            if (cameraId != null && cameraManager.getCameraCharacteristics(cameraId!!)
                    .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                openBackCamera()
            } else {
                openFrontCamera()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back asks for confirmation in a custom dialog. super.onBackPressed is not called, so
        // pressing back alone never closes the screen.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit1)
        val message = dialog.findViewById<TextView>(R.id.textView)
        val button = dialog.findViewById<TextView>(R.id.button)
        val button1 = dialog.findViewById<TextView>(R.id.button1)

        message.text="Do you want to exit this page?"
        message.gravity = Gravity.CENTER
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        button.setOnClickListener(DialogDismissListener(dialog,this))
        button1.setOnClickListener(MultiActionClickListener(0,dialog))
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cam)
        // Maps display rotation indexes 0, 1, 2 and 3 to 90, 0, 270 and 180 degrees.
        sensorOrientations.append(0,90)
        sensorOrientations.append(1,0)
        sensorOrientations.append(2,270)
        sensorOrientations.append(3,180)
        // Lifts every main-thread policy check, so disk or network work on the main thread is not
        // flagged.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // Permissions are only requested here; the rest of onCreate runs either way. A grant later
        // recreates the activity through onRequestPermissionsResult.
        if (!hasPermissions()){
            requestPermissions()
        }
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        activity = this

        // Starts the update info request; its success result is passed through
        // FunctionCallbackAdapter to CamIntentResultHandler.
        this.appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        val galleryResultHandler = CamIntentResultHandler(this)
        appUpdateInfoTask.addOnSuccessListener(FunctionCallbackAdapter(galleryResultHandler))
        photoImage=findViewById(R.id.image2)
        takePictureLayout=findViewById(R.id.take_picture)
        val mainLayout=findViewById<RelativeLayout>(R.id.main)
        photoImage!!.setOnTouchListener(TransformTouchListener())
        suitImage = findViewById(R.id.image3)
        arrowLeftButton=findViewById(R.id.arrowleft)
        arrowRightButton=findViewById(R.id.arrowright)
        designView=findViewById(R.id.designview)
        camLayout=findViewById(R.id.cam)
        galLayout=findViewById(R.id.gal)
        adjLayout=findViewById(R.id.adj)

        // A bitmap left in SharedState.tempBitmap takes priority. Otherwise the drawable named by
        // suitIndex is shown, which is suit01 on a fresh start since suitIndex begins at 1.
        if (SharedState.tempBitmap != null) {
            suitImage!!.setImageBitmap(SharedState.tempBitmap)
        } else {
            suitImage!!.setImageDrawable(
                resources.getDrawable(
                    resources.getIdentifier(
                        "suit0$suitIndex",
                        "drawable",
                        packageName
                    )
                )
            )
        }
        cameraLayout=findViewById<LinearLayout>(R.id.cameracng)
        overMenuLayout=findViewById<LinearLayout>(R.id.overmenu)
        suitLayout=findViewById<LinearLayout>(R.id.suit)
        picsLayout=findViewById<LinearLayout>(R.id.pics)
        bgFlipButton=findViewById<LinearLayout>(R.id.bgflip)
        // Both buttons stay dimmed and disabled until onActivityResult places a photo.
        bgFlipButton!!.isEnabled = false
        bgFlipButton!!.alpha = 0.5f
        nextButton=findViewById<LinearLayout>(R.id.next)
        nextButton!!.isEnabled = false
        nextButton!!.alpha = 0.5f
        suitFlipLayout=findViewById<LinearLayout>(R.id.suitflip)
        cameraView=findViewById<TextureView>(R.id.camera)
        // The camera opens from this listener once the view's surface becomes available.
        cameraView!!.surfaceTextureListener = surfaceTextureListener

        arrowLeftButton!!.setOnClickListener(SuitNavigationClickListener(this,0))
        arrowRightButton!!.setOnClickListener(ActionClickListener3(this,0))
        // Swipes on the suit step suitIndex through 1..20 and wrap at both ends, loading the
        // matching drawable each time.
        suitImage!!.setOnTouchListener(object : GestureNavigator(this){
            override fun onSwipeRight() {
                // Right swipe. Index 8 becomes 9 and loads suit09, 19 becomes 20 and loads suit20,
                // and 20 wraps to 1 and loads suit01.
                if (suitIndex != 20) {
                    suitIndex = suitIndex!! + 1
                    if (suitIndex!! >= 10) {
                        suitImage!!.setImageDrawable(
                            resources.getDrawable(
                                resources.getIdentifier(
                                    "suit$suitIndex",
                                    "drawable",
                                    packageName
                                )
                            )
                        )
                    } else {
                        suitImage!!.setImageDrawable(
                            resources.getDrawable(
                                resources.getIdentifier(
                                    "suit0$suitIndex",
                                    "drawable",
                                    packageName
                                )
                            )
                        )
                    }
                } else {
                    suitIndex = 1
                    suitImage!!.setImageDrawable(
                        resources.getDrawable(
                            resources.getIdentifier(
                                "suit0$suitIndex",
                                "drawable",
                                packageName
                            )
                        )
                    )
                }
            }
            override fun onSwipeLeft() {
                // Left swipe. Index 10 becomes 9 and loads suit09, 11 becomes 10 and loads suit10,
                // and 1 wraps to 20 and loads suit20.
                if (suitIndex != 1) {
                    suitIndex = suitIndex!! - 1
                    if (suitIndex!! < 10) {
                        suitImage!!.setImageDrawable(
                            resources.getDrawable(
                                resources.getIdentifier(
                                    "suit0$suitIndex",
                                    "drawable",
                                    packageName
                                )
                            )
                        )
                    } else {
                        suitImage!!.setImageDrawable(
                            resources.getDrawable(
                                resources.getIdentifier(
                                    "suit$suitIndex",
                                    "drawable",
                                    packageName
                                )
                            )
                        )
                    }
                } else {
                    suitIndex = 20
                    suitImage!!.setImageDrawable(
                        resources.getDrawable(
                            resources.getIdentifier(
                                "suit$suitIndex",
                                "drawable",
                                packageName
                            )
                        )
                    )
                }
            }
        })
        camLayout!!.setOnClickListener(ToolClickListener(this,0))
        galLayout!!.setOnClickListener(ActionClickListener5(this,0))
        takePictureLayout!!.setOnClickListener(ActivityClickListener(this,0))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        cameraLayout!!.setOnClickListener(DispatchClickListener(1, this))
        overMenuLayout!!.setOnClickListener(ActivityClickHandler(this,0))
        adjLayout!!.setOnClickListener(NavigationClickListener(this,0))
        suitLayout!!.setOnClickListener(FrameClickListener(this,0))
        bgFlipButton!!.setOnClickListener(MirrorImageClickListener())
        nextButton!!.setOnClickListener(ModeClickListener(this,0))
        suitFlipLayout!!.setOnClickListener(MirrorOverlayClickListener())
    }
    /**
     * Returns null only for an empty array; when two sizes tie, the one listed first wins. Given
     * 1440x1080, 1920x1080 and 640x480, the ratios are 1.333, 1.778 and 1.333. The distances from
     * 1.778 are 0.444, 0 and 0.444, so 1920x1080 is chosen.
     */
    fun chooseOptimalSize(sizes: Array<Size>): Size? {
        // Pick the output size whose aspect ratio is closest to 1280x720
        val aspectRatio = 1280.toDouble() / 720

        return sizes.minByOrNull {
            val sizeRatio = it.width.toDouble() / it.height
            abs(aspectRatio - sizeRatio)
        }
    }

    /**
     * On API 33 and up, images, video, audio and camera must all be granted; below that, read
     * storage, write storage and camera. A single missing permission makes onCreate ask for the
     * whole set.
     */
    fun hasPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Works against a fixed 1280x720 rectangle rather than the TextureView's measured size. It
     * returns early until both the view and previewSize exist.
     */
    fun configureTransform() {
        val textureView = cameraView
        val size = previewSize
        if (textureView == null || size == null) return
        var rotation: Int = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, 1280f, 720f)
        val bufferRect = RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
        val centerX: Float = viewRect.centerX()
        val centerY: Float = viewRect.centerY()
        // In landscape (rotation 1 or 3), the buffer rectangle, with width and height swapped, is
        // centred on the view, mapped to fill it, and then scaled by the larger of 720/height and
        // 1280/width. Rotation becomes -1 or 1, so the final turn is -90 or 90 degrees. For a
        // 1920x1080 preview the scale is max(0.667, 0.667), which is 0.667.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = max(
                720f / size.height,
                1280f / size.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            rotation -= 2
        }
        // In portrait, rotation 0 gives no turn and rotation 2 turns the preview 180 degrees about
        // the centre.
        matrix.postRotate((90 * rotation).toFloat(), centerX, centerY)
        textureView.setTransform(matrix)
    }

    /**
     * Runs from onOpened. A null device or a missing surface throws NullPointerException at the
     * !!, which the CameraAccessException catch does not handle.
     */
    fun createCameraPreviewSession() {
        try {
            val surfaceTexture = cameraView!!.surfaceTexture!!
            // The buffer is fixed at 1280x720 whatever previewSize holds, which is the same size
            // configureTransform works against.
            surfaceTexture.setDefaultBufferSize(1280, 720)
            val previewSurface = Surface(surfaceTexture)
            captureRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder!!.addTarget(previewSurface)
            // The preview surface is the session's only output. With a null handler, the callbacks
            // run on the calling thread's looper.
            cameraDevice!!.createCaptureSession(
                Arrays.asList(previewSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        // The device may have closed while the session was being set up; in that
                        // case the session is not stored or started.
                        if (cameraDevice == null) {
                            return
                        }
                        captureSession = cameraCaptureSession
                        captureRequestBuilder!!.set(
                            CaptureRequest.CONTROL_MODE,
                            CameraMetadata.CONTROL_MODE_AUTO
                        )

                        try {
                            // Repeats the preview request with no capture callback, so frames keep
                            // reaching the TextureView until the session or device closes.
                            captureSession!!.setRepeatingRequest(
                                captureRequestBuilder!!.build(),
                                null,
                                null
                            )
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        Toast.makeText(this@CamActivity, "Configuration change", Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                null
            )
        }catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the sensor's mounting angle to the degrees for display rotation index 0..3, then wraps
     * the sum into 0..359. For example, sensor 270 with index 1 gives (270+90+360)%360, which is
     * 0. It needs an open cameraDevice, and an index outside 0..3 throws.
     */
    fun getJpegOrientation(deviceOrientation: Int): Int {
        val sensorOrientation = cameraManager
            .getCameraCharacteristics(cameraDevice!!.id)
            .get(CameraCharacteristics.SENSOR_ORIENTATION)!!

        return (sensorOrientation + sensorOrientationValues[deviceOrientation] + 360) % 360
    }

    /**
     * Finds the first front-facing lens, then picks a preview size, applies the transform and
     * makes a fresh reader, all before checking permission. So every call redoes these steps, even
     * one that ends by asking for permission.
     */
    fun openFrontCamera() {

        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            val deviceId =
                cameraManager.cameraIdList.find {
                    val characteristics = cameraManager.getCameraCharacteristics(it)
                    val lensFacing =
                        characteristics.get(CameraCharacteristics.LENS_FACING)
                    lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                }
            cameraId = deviceId

            val characteristics = cameraManager.getCameraCharacteristics(deviceId!!)
            val configurationMap =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            val sizes = configurationMap!!.getOutputSizes(SurfaceTexture::class.java)
            previewSize = chooseOptimalSize(sizes)

            configureTransform()


            // Set up the ImageReader for capturing photos
            imageReader =
                ImageReader.newInstance(
                    1280,
                    720,
                    ImageFormat.JPEG,
                    1
                )

            imageReader!!.setOnImageAvailableListener(imageAvailableListener, null)

            // The camera permission is always required; write storage only on API 28 and below. If
            // either is missing, both are requested and the method stops.
            // onRequestPermissionsResult opens cameraId once the first result, camera, is granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    cameraPermissionRequestCode
                )
                return
            }
            // The opened device arrives in cameraStateCallback, which then builds the preview
            // session.
            cameraManager.openCamera(cameraId!!, cameraStateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as openFrontCamera, but for the first back-facing lens. The cancel branch of
     * onActivityResult calls it when cameraId faces back.
     */
    fun openBackCamera() {

        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            val deviceId =
                cameraManager.cameraIdList.find {
                    val characteristics = cameraManager.getCameraCharacteristics(it)
                    val lensFacing =
                        characteristics.get(CameraCharacteristics.LENS_FACING)
                    lensFacing == CameraCharacteristics.LENS_FACING_BACK
                }

            cameraId = deviceId

            val characteristics = cameraManager.getCameraCharacteristics(deviceId!!)
            val configurationMap =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            val sizes = configurationMap!!.getOutputSizes(SurfaceTexture::class.java)
            previewSize = chooseOptimalSize(sizes)

            configureTransform()


            // Set up the ImageReader for capturing photos
            imageReader =
                ImageReader.newInstance(
                    1280,
                    720,
                    ImageFormat.JPEG,
                    1
                )

            imageReader!!.setOnImageAvailableListener(imageAvailableListener, null)

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    cameraPermissionRequestCode
                )
                return
            }
            cameraManager.openCamera(cameraId!!, cameraStateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
    /**
     * Asks for the same set that hasPermissions checks, under storagePermissionRequestCode, so
     * granting the first entry recreates the screen.
     */
    fun requestPermissions() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA
                    ),
                    storagePermissionRequestCode
                )
            }
            else -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    storagePermissionRequestCode
                )
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            // Only the first result is checked: media images on API 33+ and read external storage
            // below. A grant recreates the activity so onCreate runs again with it.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recreate()
            }
        } else if (requestCode == cameraPermissionRequestCode) {
            // A camera grant opens the lens that openFrontCamera or openBackCamera stopped at.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    cameraManager.openCamera(cameraId!!, cameraStateCallback, null)
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // The camera, its session and the photo reader are let go with the screen.
        captureSession?.close()
        cameraDevice?.close()
        imageReader?.close()
        super.onDestroy()
    }

}
