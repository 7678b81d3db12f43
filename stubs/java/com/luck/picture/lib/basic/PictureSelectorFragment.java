// Stand-in for PictureSelector v3's picking screens (not served here): a headless fragment that
// starts the system picker or camera app and turns the answer into LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance per request, added to the activity without a view and removed when the listener
 * has been answered. Steps: start the system app; copy what comes back into the app's private
 * Pictures directory (off the main thread); crop each copy with the crop engine, one after the
 * other, through onActivityResult; compress with the compress engine; answer on the main thread.
 * The camera writes into a new MediaStore row (no FileProvider needed), which is deleted once
 * copied; where the store refuses the row, the camera's small preview bitmap is used instead.
 */
public class PictureSelectorFragment extends Fragment {

    private static final String TAG = "PictureSelectorFragment";
    private static final int REQUEST_PICK = 0x701;
    private static final int REQUEST_CAMERA = 0x702;
    private static final int REQUEST_CROP = 0x703;
    private static final AtomicInteger FILE_COUNTER = new AtomicInteger();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PictureSelectionModel model;
    private Context appContext;
    private Uri cameraUri;
    private ArrayList<LocalMedia> media;
    private int cropIndex;

    public PictureSelectorFragment() {
        // Kept across configuration changes, so a rotation while the system app is open does not
        // lose the request.
        setRetainInstance(true);
    }

    static void launch(Context context, PictureSelectionModel model) {
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("PictureSelector needs a FragmentActivity, got " + context);
        }
        PictureSelectorFragment fragment = new PictureSelectorFragment();
        fragment.model = model;
        fragment.appContext = activity.getApplicationContext();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG + "#" + System.identityHashCode(fragment))
                .commitNowAllowingStateLoss();
        fragment.startSource();
    }

    private static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }

    private void startSource() {
        Intent intent;
        int requestCode;
        if (model.source == PictureSelectionModel.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = newCameraUri();
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            requestCode = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (model.limit() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            requestCode = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            // SecurityException: the app declares CAMERA without holding it.
            discardCameraUri();
            cancel();
        }
    }

    /** A new MediaStore row for the camera to write into; null when the store refuses it. */
    private Uri newCameraUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // Below Android 10 this needs the storage permission.
            return null;
        }
    }

    private void discardCameraUri() {
        Uri uri = cameraUri;
        cameraUri = null;
        if (uri != null) {
            try {
                appContext.getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
                // The row stays in the gallery; nothing else depends on it.
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (model == null) {
            // Recreated after the process was killed: there is nobody left to answer.
            remove();
            return;
        }
        if (requestCode == REQUEST_CROP) {
            onCropResult(resultCode, data);
            return;
        }
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            discardCameraUri();
            cancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_PICK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        } else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            uris.add(cameraUri);
        }
        // The system picker puts no cap on how many pictures are chosen, so this drops any beyond
        // the limit from the end of the list; the library's own album screen instead stops the
        // user from selecting more than the maximum in the first place.
        while (uris.size() > model.limit()) {
            uris.remove(uris.size() - 1);
        }
        Bundle extras = data != null ? data.getExtras() : null;
        Object thumbnail = requestCode == REQUEST_CAMERA && extras != null ? extras.get("data") : null;
        new Thread(() -> {
            File dir = sandboxDir(appContext);
            ArrayList<LocalMedia> copied = new ArrayList<>();
            for (Uri uri : uris) {
                File file = copy(uri, dir);
                if (file != null) {
                    copied.add(toMedia(file));
                }
            }
            if (copied.isEmpty() && thumbnail instanceof Bitmap) {
                File file = save((Bitmap) thumbnail, dir);
                if (file != null) {
                    copied.add(toMedia(file));
                }
            }
            discardCameraUri();
            mainHandler.post(() -> onCopied(copied));
        }, TAG).start();
    }

    private void onCopied(ArrayList<LocalMedia> copied) {
        if (model == null) {
            return;
        }
        if (copied.isEmpty()) {
            cancel();
            return;
        }
        media = copied;
        cropIndex = 0;
        nextCrop();
    }

    private void nextCrop() {
        if (model.cropEngine == null || cropIndex >= media.size() || !isAdded()) {
            compress();
            return;
        }
        File source = new File(media.get(cropIndex).getRealPath());
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File destination = new File(source.getParentFile(), "CROP_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        ArrayList<String> dataSource = new ArrayList<>();
        for (LocalMedia item : media) {
            dataSource.add(item.getRealPath());
        }
        model.cropEngine.onStartCrop(this, Uri.fromFile(source), Uri.fromFile(destination), dataSource, REQUEST_CROP);
    }

    private void onCropResult(int resultCode, Intent data) {
        if (media == null) {
            remove();
            return;
        }
        Uri output = data != null ? (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : null;
        if (resultCode == Activity.RESULT_OK && output != null) {
            LocalMedia item = media.get(cropIndex);
            item.setCut(true);
            item.setCutPath(ContentResolver.SCHEME_FILE.equals(output.getScheme()) ? output.getPath() : output.toString());
        }
        // Otherwise the uncropped copy is kept.
        cropIndex++;
        nextCrop();
    }

    private void compress() {
        if (model.compressEngine == null) {
            deliver();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        Map<String, LocalMedia> pending = new HashMap<>();
        for (LocalMedia item : media) {
            String path = item.isCut() ? item.getCutPath() : item.getRealPath();
            Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
            sources.add(uri);
            pending.put(uri.toString(), item);
        }
        model.compressEngine.onStartCompress(appContext, sources, (srcPath, resultPath) -> mainHandler.post(() -> {
            LocalMedia item = pending.remove(srcPath);
            if (item == null || model == null) {
                return;
            }
            // When compressing failed the uncompressed file stands in, so the path is never null.
            item.setCompressed(resultPath != null);
            item.setCompressPath(resultPath != null ? resultPath : (item.isCut() ? item.getCutPath() : item.getRealPath()));
            if (pending.isEmpty()) {
                deliver();
            }
        }));
    }

    private void deliver() {
        OnResultCallbackListener<LocalMedia> listener = model.listener;
        ArrayList<LocalMedia> result = media;
        remove();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private void cancel() {
        OnResultCallbackListener<LocalMedia> listener = model.listener;
        remove();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void remove() {
        model = null;
        media = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private static File sandboxDir(Context context) {
        // PictureCacheManager.deleteCacheDirFile empties the same directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }

    private static String newName(String extension) {
        return "IMG_" + System.currentTimeMillis() + "_" + FILE_COUNTER.incrementAndGet() + "." + extension;
    }

    private File copy(Uri uri, File dir) {
        ContentResolver resolver = appContext.getContentResolver();
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (RuntimeException ignored) {
            // Falls back to jpg below.
        }
        File out = new File(dir, newName(extension != null ? extension : "jpg"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            //noinspection ResultOfMethodCallIgnored
            out.delete();
            return null;
        }
        if (out.length() == 0) {
            //noinspection ResultOfMethodCallIgnored
            out.delete();
            return null;
        }
        return out;
    }

    private static File save(Bitmap bitmap, File dir) {
        File out = new File(dir, newName("jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return out;
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            out.delete();
            return null;
        }
    }

    private static LocalMedia toMedia(File file) {
        LocalMedia item = new LocalMedia();
        item.setPath(file.getAbsolutePath());
        item.setRealPath(file.getAbsolutePath());
        return item;
    }
}
