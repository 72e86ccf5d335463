// Stand-in for androidx.activity's rememberLauncherForActivityResult and its launcher, for the
// CreateDocument and GetContent contracts.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class ProjectState {
    private static final HashMap<Integer, ProjectState> launchers = new HashMap<>();
    private static int nextRequestCode = 4100;

    public final String action;
    public final int requestCode;
    private Function1 onResult;
    private Activity activity;

    private ProjectState(String action, int requestCode) {
        this.action = action;
        this.requestCode = requestCode;
    }

    /** The launcher kept in the composer's next slot, for the activity in LocalContext. */
    public static ProjectState remember(Composer composer, String intentAction, Function1 onResult) {
        Object kept = composer.rememberedValue();
        if (kept == Composers.EMPTY) {
            kept = new ProjectState(intentAction, nextRequestCode++);
            composer.updateRememberedValue(kept);
        }
        ProjectState launcher = (ProjectState) kept;
        launcher.onResult = onResult;
        launcher.activity = (Activity) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    /** Starts the picker: input is the new document's title (CREATE_DOCUMENT) or the mime type (GET_CONTENT). */
    public void launch(Object input) {
        Intent intent = new Intent(action).addCategory(Intent.CATEGORY_OPENABLE);
        if (Intent.ACTION_CREATE_DOCUMENT.equals(action)) {
            String title = (String) input;
            // The mime type comes from the title's extension here, where the CreateDocument
            // contract takes it as a constructor argument.
            String type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(title.substring(title.lastIndexOf('.') + 1));
            intent.setType(type != null ? type : "application/octet-stream").putExtra(Intent.EXTRA_TITLE, title);
        } else {
            intent.setType((String) input);
        }
        // Results go through startActivityForResult with a plain request code rather than an
        // ActivityResultRegistry, so they reach the launcher only when something calls deliver.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands a picker's result (null when cancelled) to the launcher that asked for it. */
    public static void deliver(int requestCode, Uri uri) {
        ProjectState launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.onResult.invoke(uri);
        }
    }
}
