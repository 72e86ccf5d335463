/*
 * Runs the behaviour chosen by the type field, with first and second as values captured at
 * construction and p1 as the argument given at call time. The casts in each branch fix what those
 * three must hold, and a mismatch throws ClassCastException. Some branches update Compose state or
 * the session view model (theme choice, custom fields, checklist items, attachment uploads), some
 * feed lazy lists, and others move bytes between content URIs, cache files and a viewer. Every
 * branch returns Unit, and failures while reading or writing files and content URIs are caught
 * rather than passed to the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.finiteskills.track.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionHandler implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Fixes type 3, the export branch, and stores the context in first and the state in second, so
     * the argument order differs from the three-argument constructor.
     */
    public ActionHandler(MutableState value, Context context) {
        this.type = 3;
        this.second = value;
        this.first = context;
    }

    /**
     * type selects the switch branch. Any value other than 0 to 10 goes to the default branch,
     * which expects an IssueSearchResult and a SessionViewModel.
     */
    public ActionHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1) {
        switch (type) {
            case 0: {
                MainActivity mainActivity = (MainActivity) first;
                MutableState mutableValue = (MutableState) second;
                ThemeMode mode = (ThemeMode) p1;
                mutableValue.setValue(mode);
                SessionStore preferenceStore = mainActivity.themeStore;
                // themeStore is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                if (preferenceStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("themeStore");
                    throw null;
                }
                // The state is updated before the preference is written. apply() stores
                // mode.name() asynchronously, so reading the value back needs the same constant
                // name.
                preferenceStore.preferences.edit().putString("theme_mode", mode.name()).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                SessionViewModel viewModel = (SessionViewModel) first;
                CustomField field = (CustomField) second;
                String value = (String) p1;
                // A blank entry such as "  " is sent as null rather than as text. The update has
                // the shape {"custom": {fieldName: value}}, and Collections.singletonMap accepts
                // the null value.
                Map values = Collections.singletonMap(field.name, !StringsKt.isBlank(value) ? value : null);
                viewModel.updateField(field.name, Collections.singletonMap("custom", values));
                return Unit.INSTANCE;
            }
            case 2: {
                MyWork lists = (MyWork) first;
                SessionViewModel vm = (SessionViewModel) second;
                LazyListScope ls = (LazyListScope) p1;
                // The three sections are added in a fixed order, each with its own title and
                // empty-state text.
                TaskFormComponents.searchResultList(ls, "Assigned to me", lists.assigned, "Nothing assigned to you.", vm);
                TaskFormComponents.searchResultList(ls, "Mentioning me", lists.mentioning, "No mentions yet.", vm);
                TaskFormComponents.searchResultList(ls, "Watching", lists.watching, "You're not watching anything.", vm);
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState mutableValue = (MutableState) second;
                Context context = (Context) first;
                Uri it = (Uri) p1;
                // The bytes waiting for export are read from the state. A null Uri or null bytes
                // skips the write.
                byte[] bytes = (byte[]) mutableValue.getValue();
                if (it != null && bytes != null) {
                    try {
                        OutputStream os = context.getContentResolver().openOutputStream(it);
                        if (os != null) {
                            try {
                                os.write(bytes);
                            } catch (Throwable th) {
                                // On a write failure the stream is closed with the failure
                                // attached and the error goes to the outer catch. On success it is
                                // closed normally, so the stream is closed on both paths.
                                CloseableKt.closeFinally(os, th);
                                throw th;
                            }
                            os.close();
                        }
                    } catch (Throwable ignored) {
                        // a failed export is dropped silently
                    }
                }
                // The state is cleared on every path, written or not, so a later call finds
                // nothing pending unless the state is filled again.
                mutableValue.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                Context context2 = (Context) first;
                SessionViewModel viewModel = (SessionViewModel) second;
                Uri uri = (Uri) p1;
                if (uri != null) {
                    ContentResolver cr = context2.getContentResolver();
                    String r = cr.getType(uri);
                    // When the resolver gives no type, the upload is labelled
                    // "application/octet-stream".
                    String mimeType = r == null ? "application/octet-stream" : r;
                    String resolvedName = "upload";
                    try {
                        Cursor cursor = cr.query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                // "_display_name" is the display-name column of openable content.
                                // If the column is absent (index -1) or the cursor is empty, the
                                // name stays "upload".
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex >= 0 && cursor.moveToFirst()) {
                                    String name = cursor.getString(columnIndex);
                                    if (name != null) {
                                        resolvedName = name;
                                    }
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            cursor.close();
                        }
                    } catch (Throwable ignored) {
                        // the default name is used when the lookup fails
                    }
                    byte[] bytes2 = null;
                    try {
                        InputStream stream = cr.openInputStream(uri);
                        if (stream != null) {
                            byte[] read;
                            try {
                                // The initial capacity is max(8192, available()), for example 8192
                                // when available() reports 100. The loop copies 8192-byte chunks
                                // until read returns -1.
                                ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                                byte[] buffer = new byte[8192];
                                for (int n = stream.read(buffer); n >= 0; n = stream.read(buffer)) {
                                    out.write(buffer, 0, n);
                                }
                                read = out.toByteArray();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(stream, th);
                                throw th;
                            }
                            stream.close();
                            bytes2 = read;
                        }
                    } catch (Throwable ignored) {
                        // Any read failure leaves bytes2 null, which skips the upload below
                        // without reporting anything.
                        bytes2 = null;
                    }
                    if (bytes2 != null) {
                        MutableStateFlow uiState = viewModel.uiState;
                        // Nothing happens when no issue is open. The key is taken from this
                        // snapshot before the state update, so the upload targets the issue that
                        // was open at that moment.
                        Issue issue = ((UiState) uiState.getValue()).openIssue;
                        if (issue != null) {
                            String key = issue.key;
                            Object value;
                            // retry until the update is applied to the latest state
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    UiState.copy((UiState) value, false, false, null, null, null, null, null, null, null, null,
                                    null, false, false, null, null, null, false, null, false, null, null, null,
                                    null, false, null, null, null, null, null, null, null, null, null, null, false,
                                    false, false, true, null, null, null, null, null, null, null, false, null,
                                    false, null, false, null, false, false, -1, 4194239))) {}
                            // The SessionJob is launched in the view model's scope with the issue
                            // key, resolved name, MIME type and bytes, after the state update has
                            // been published.
                            RuntimeSupport.launch(RuntimeSupport.viewModelScope(viewModel), null,
                                    new SessionJob(viewModel, key, resolvedName, mimeType, bytes2, null, 1), 3);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 transformer = (Function1) first;
                MutableState mutableValue2 = (MutableState) second;
                // p1 is ignored. The transformer receives the string currently held in the state,
                // which may be null.
                transformer.invoke((String) mutableValue2.getValue());
                return Unit.INSTANCE;
            }
            case 6: {
                FieldValues fieldValues = (FieldValues) first;
                CustomField field = (CustomField) second;
                String value2 = (String) p1;
                // The raw value is stored, blank included; unlike branch 1, no blank-to-null
                // mapping happens here.
                fieldValues.put(field.name, value2);
                return Unit.INSTANCE;
            }
            case 7: {
                Context context3 = (Context) first;
                Attachment attachment = (Attachment) second;
                byte[] bytes3 = (byte[]) p1;
                String name = attachment.name;
                String mimeType2 = attachment.mimeType;
                try {
                    File dir = new File(context3.getCacheDir(), "attachments");
                    dir.mkdirs();
                    // A blank name falls back to "attachment". Every character outside letters,
                    // digits, dot, underscore and hyphen becomes "_", so "my report.pdf" is saved
                    // as "my_report.pdf", and a later attachment with the same cleaned name
                    // overwrites the file.
                    String fileName = StringsKt.isBlank(name) ? "attachment" : name;
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                    File outFile = new File(dir, pattern.matcher(fileName).replaceAll("_"));
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try {
                        fos.write(bytes3);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fos, th);
                        throw th;
                    }
                    fos.close();
                    // The authority is the package name plus ".fileprovider", which must match a
                    // declared FileProvider for getUriForFile to succeed.
                    Uri uri3 = FileProvider.getUriForFile(context3, context3.getPackageName() + ".fileprovider", outFile);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri3, StringsKt.isBlank(mimeType2) ? "*/*" : mimeType2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser title uses the raw attachment name, not the cleaned file name.
                    Intent chooser = Intent.createChooser(intent, "Open ".concat(name));
                    // FLAG_ACTIVITY_NEW_TASK is set on the chooser too, because startActivity is
                    // called on a Context that need not be an Activity.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context3.startActivity(chooser);
                } catch (Throwable ignored) {
                    // opening the attachment is best effort
                }
                return Unit.INSTANCE;
            }
            case 8: {
                List keys = (List) first;
                Function1 getId = (Function1) second;
                LazyListScope lazyListScope = (LazyListScope) p1;
                // The key, content-type and content adapters are all built from the same list, so
                // each row's key and content come from the same index.
                ItemKeyLambda keyOf = new ItemKeyLambda(4);
                int size = keys.size();
                ItemKeyAdapter key = new ItemKeyAdapter(keyOf, 24, keys);
                ContentTypeAdapter contentType = new ContentTypeAdapter(6, keys);
                ItemContentLambda content = new ItemContentLambda(keys, getId, 5);
                lazyListScope.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
                return Unit.INSTANCE;
            }
            case 9: {
                SessionViewModel viewModel = (SessionViewModel) first;
                ChecklistItem item = (ChecklistItem) second;
                // p1 is unboxed from Boolean, so a null argument would throw NullPointerException.
                boolean checked = (Boolean) p1;
                String key2 = item.id;
                // Does nothing when no issue is open. The item is identified by its id.
                Issue issue = ((UiState) viewModel.uiState.getValue()).openIssue;
                if (issue != null) {
                    viewModel.toggleChecklistItem(issue.key, new ToggleChecklistTask(viewModel, key2, checked, null));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                NotificationPage page = (NotificationPage) first;
                SessionViewModel vm2 = (SessionViewModel) second;
                LazyListScope ls2 = (LazyListScope) p1;
                List list = page.items;
                // Items are wired the same way as in the keys branch, but each row receives the
                // view model instead of an id function.
                ItemKeyLambda keyOf = new ItemKeyLambda(1);
                int size = list.size();
                ItemKeyAdapter key = new ItemKeyAdapter(keyOf, 25, list);
                ContentTypeAdapter contentType = new ContentTypeAdapter(7, list);
                ItemContentLambda content = new ItemContentLambda(list, vm2, 0);
                ls2.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
                return Unit.INSTANCE;
            }
            default: {
                IssueSearchResult page = (IssueSearchResult) first;
                SessionViewModel vm3 = (SessionViewModel) second;
                LazyListScope ls3 = (LazyListScope) p1;
                List list2 = page.items;
                // This branch is reached for every type not matched above.
                ItemKeyLambda keyOf = new ItemKeyLambda(3);
                int size = list2.size();
                ItemKeyAdapter key = new ItemKeyAdapter(keyOf, 29, list2);
                ContentTypeAdapter contentType = new ContentTypeAdapter(11, list2);
                ItemContentLambda content = new ItemContentLambda(list2, vm3, 3);
                ls3.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
                return Unit.INSTANCE;
            }
        }
    }
}
