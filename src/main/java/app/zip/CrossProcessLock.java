/*
 * One class serves three separate roles chosen by constructor, and its two Object fields hold
 * different things in each. open() takes an exclusive lock on a file in the app's files directory
 * and keeps the channel and lock for release2(). The two-argument form feeds get(), which builds a
 * ClientSession. The ErrorReporter form obtains an EC KeyFactory at construction. Each method
 * casts the fields to the types of its own role, so it only works on instances made by the
 * matching constructor.
 */
package app.zip;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.KeyFactory;
import java.util.concurrent.atomic.AtomicInteger;

import inject.Provider;
import inject.ProviderException;
import reporting.ErrorReporter;
import result.ResultFailure;
import result.ResultValue;

public final class CrossProcessLock implements Provider {
    public final Object channel;
    public final Object lock;

    public CrossProcessLock(Object aChannel, Object aLock) {
        this.channel = aChannel;
        this.lock = aLock;
    }

    public static CrossProcessLock open(Context context) {
        Throwable aException;
        FileChannel outChannel = null;
        FileLock outLock = null;
        try {
            File path = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            FileChannel channel = file.getChannel();
            outChannel = channel;
            // FileChannel.lock() blocks until this process holds an exclusive lock on the whole
            // file, so callers in other processes wait here.
            FileLock lock = outChannel.lock();
            outLock = lock;
            CrossProcessLock result = new CrossProcessLock(outChannel, outLock);
            return result;
        } catch (IOException | Error | OverlappingFileLockException e) {
            aException = e;
        }
        // Any failure is logged and swallowed. Whatever was acquired is released and null is
        // returned, so callers must handle a null lock.
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", aException);
        if (outLock != null) {
            try {
                outLock.release();
            } catch (IOException ignored) {
            }
        }
        if (outChannel != null) {
            try {
                outChannel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public void release2() {
        // The lock is released before its channel is closed.
        try {
            ((FileLock) lock).release();
            ((FileChannel) channel).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    public CrossProcessLock() {
        channel = new AtomicInteger();
        lock = new AtomicInteger();
    }

    @Override
    public Object get() {
        Context context = ((ContextHolder) channel).getContext();
        Object localProvider = ((Provider) lock).get();
        return new ClientSession(context, (ClientOptions) localProvider);
    }

    public CrossProcessLock(ErrorReporter errorReporter) {
        channel = errorReporter;
        Object localAttempt;
        try {
            localAttempt = KeyFactory.getInstance("EC");
        } catch (Throwable t) {
            localAttempt = ResultFailure.create(t);
        }
        // A failed lookup is first passed to the reporter and then rethrown wrapped in
        // ProviderException, so construction never completes without a KeyFactory.
        Throwable localException = ResultValue.exceptionOrNull(localAttempt);
        if (localException != null) {
            ((ErrorReporter) channel).reportError(localException);
        }
        localException = ResultValue.exceptionOrNull(localAttempt);
        if (localException != null) {
            throw new ProviderException(localException);
        }
        Object obj = (KeyFactory) localAttempt;
        lock = obj;
    }
}
