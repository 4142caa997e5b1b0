package com.jalvanor.qgy.ui.my;

import android.content.Intent;
import android.net.Uri;

class StartCropRunnable implements Runnable {

    final AvatarSaveRunnable saveTask;

    StartCropRunnable(AvatarSaveRunnable avatarSaveRunnable) {
        this.saveTask=avatarSaveRunnable;
    }

    @Override
    public void run() {
        saveTask.activity.removeProgressDialog();

        // use the saved image uri
        Uri uri = Uri.fromFile(saveTask.avatarFile);
        Intent intent = new Intent(saveTask.activity, CropImageActivity.class);
        // Cropping uses the arguments 80 and 80 and CROP_REQUEST_CODE, which the result handling
        // must match.
        intent.putExtras(CropImageActivity.buildArguments(uri, 80.0F, 80.0F));
        saveTask.activity.startActivityForResult(intent, PersonalInfoActivity.CROP_REQUEST_CODE);

        // mark it, so we can delete it later
        saveTask.activity.deleteLastTmpFile();

        saveTask.activity.lastTmpUri = uri;
        saveTask.activity.photoUri = null;
    }
}
