/*
 * The running update download that installUpdate queues on the module's executor. It fetches the
 * update into its .part file, resuming from the bytes already there with a range request, and
 * reports progress through emitProgress (downloading; retrying when a request fails and is tried
 * again; paused). With all bytes there it checks the checksum, moves the .part to the .apk, checks
 * the archive and hands it to the system installer. It resolves its promise with the status
 * "installing" or "paused", or rejects it; either way it first clears updateTask and the
 * downloading flag. pauseDownload sets the module's installing flag and closes the live
 * connection, which is how a pause is told from a failure.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Pair;

public final class UpdateDownloadTask implements Runnable {
    private static final int ATTEMPTS = 3;
    public final DeviceModule module;
    public final long versionCode;
    public final String sha256;
    public final long expectedSize;
    public final URL url;
    public final ResultPromise promise;
    /**
     * The request in progress; null until one runs.
     */
    public volatile HttpURLConnection connection;

    public UpdateDownloadTask(DeviceModule module, long versionCode, String sha256, long expectedSize, URL url, ResultPromise promise) {
        this.module = module;
        this.versionCode = versionCode;
        this.sha256 = sha256;
        this.expectedSize = expectedSize;
        this.url = url;
        this.promise = promise;
    }

    @Override
    public void run() {
        this.module.updateTask = this;
        Object status = null;
        Exception failure = null;
        try {
            status = DeviceModule.statusBundle(this.module, update());
        } catch (Exception e) {
            failure = e;
        } finally {
            // Cleared before the promise settles, so the caller may start the next download at once.
            this.module.updateTask = null;
            this.module.downloading.set(false);
        }
        if (failure == null) {
            this.promise.resolve(status);
        } else {
            this.promise.reject(failure instanceof IllegalArgumentException ? "INVALID_UPDATE" : "UPDATE_FAILED", failure.getMessage(), failure);
        }
    }

    private String update() throws Exception {
        Pair updateFiles = DeviceModule.getUpdateFiles(this.module, this.versionCode, this.sha256);
        File part = (File) updateFiles.getFirst();
        File apk = (File) updateFiles.getSecond();
        try {
            if (!apk.exists()) {
                if (!download(part)) {
                    DeviceModule.emitProgress(this.module, "paused", part.length(), this.module.totalBytes);
                    return "paused";
                }
                if (!this.sha256.equals(DeviceModule.computeSha256Hex(this.module, part))) {
                    throw new IllegalArgumentException("The downloaded update does not match its checksum");
                }
                if (!part.renameTo(apk)) {
                    throw new IOException("The downloaded update could not be moved into place");
                }
            }
            DeviceModule.verifyUpdateArchive(this.module, apk, this.versionCode);
        } catch (IllegalArgumentException e) {
            // A refused file is not kept: the next attempt downloads it again.
            part.delete();
            apk.delete();
            throw e;
        }
        install(apk);
        return "installing";
    }

    // Fetches the bytes the .part lacks; false when a pause stopped it.
    private boolean download(File part) throws IOException, InterruptedException {
        part.getParentFile().mkdirs();
        for (int attempt = 1; ; attempt++) {
            if (this.module.installing.get()) {
                return false;
            }
            long done = part.length();
            try {
                HttpURLConnection request = (HttpURLConnection) this.url.openConnection();
                this.connection = request;
                if (done > 0) {
                    request.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = request.getResponseCode();
                if (code == 416) {
                    // The .part already holds every byte.
                    return true;
                }
                if (code != 200 && code != 206) {
                    throw new IOException("The update server answered " + code);
                }
                if (code == 200) {
                    done = 0;
                }
                long length = request.getContentLengthLong();
                long total = length < 0 ? this.expectedSize : done + length;
                try (InputStream in = request.getInputStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                    byte[] buffer = new byte[65536];
                    DeviceModule.emitProgress(this.module, "downloading", done, total);
                    for (int read; !this.module.installing.get() && (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        DeviceModule.emitProgress(this.module, "downloading", done, total);
                    }
                }
                if (this.module.installing.get()) {
                    return false;
                }
                if (length >= 0 && done < total) {
                    throw new EOFException("The update download ended early");
                }
                return true;
            } catch (IOException e) {
                if (this.module.installing.get()) {
                    return false;
                }
                if (attempt == ATTEMPTS) {
                    throw e;
                }
                DeviceModule.emitProgress(this.module, "retrying", part.length(), this.module.totalBytes);
                Thread.sleep(1000L * attempt);
            }
        }
    }

    // Writes the .apk into an installer session and commits it; the system then asks the user to confirm.
    private void install(File apk) throws IOException {
        final Context context = this.module.getAppContextCompat();
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite("update.apk", 0, apk.length())) {
                byte[] buffer = new byte[65536];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                session.fsync(out);
            }
            String action = context.getPackageName() + ".UPDATE_STATUS";
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION && confirm != null) {
                        context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        context.unregisterReceiver(this);
                    }
                }
            };
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(action));
            }
            session.commit(PendingIntent.getBroadcast(context, sessionId, new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE).getIntentSender());
        }
    }
}
