// Stand-in for the ffmpeg wrapper's AsyncFFmpegExecuteTask: runs the system's ffmpeg and reports its exit code on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {
    private final long executionId;
    private final String[] args;
    private final ExecuteCallback callback;

    public AsyncFFmpegExecuteTask(long executionId, String[] args, ExecuteCallback callback) {
        this.executionId = executionId;
        this.args = args;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // No input: ffmpeg reads end of stream (e.g. refuses to overwrite unless -y is given).
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d("ffmpeg", line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 1;
        }
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        callback.apply(executionId, returnCode);
    }
}
