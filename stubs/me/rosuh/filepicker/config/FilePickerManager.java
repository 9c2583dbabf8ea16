/* Stand-in for AndroidFilePicker (me.rosuh:AndroidFilePicker), not served: the entry object (a Kotlin object, so Java
   reaches it through INSTANCE). The real picker screen is the library's; here forResult asks the system for a file
   (ACTION_GET_CONTENT) and the picked paths are what the picker stored with saveData, read back with obtainData. */
package me.rosuh.filepicker.config;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {

    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private final List<String> dataList = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Fragment fragment) {
        return new FilePickerConfig(fragment);
    }

    /** The picker keeps the chosen paths here before it finishes with RESULT_OK. */
    public void saveData(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public List<String> obtainData() {
        return new ArrayList<>(dataList);
    }
}
