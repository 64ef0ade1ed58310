/*
 * Holds several unrelated behaviors in one class. The constructor used and the kind field decide
 * what the two untyped slots first and second hold, and most instance methods read those slots
 * through casts. With kind 0 the slots are the application Context and a SQLiteDatabase, and the
 * query, insert and update methods map app records to and from ContentValues. Kind 18 turns the
 * class into a script evaluator, whose evaluateNode dispatches command nodes through a
 * name-to-OperationGroup map. Other kinds act as callbacks for libraries: pack-session bookkeeping
 * in call(), window-insets listeners, a string cache over a ContentResolver, an
 * availability-status cache, and bulk failure of pending results. A method run on an instance
 * built for another purpose meets slots of the wrong type and can fail with ClassCastException.
 */
package app.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsets;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewPadding;
import androidx.viewpager.widget.ViewPager;

import api.LogCallback;

import app.dispatch.ResultHandler;

import oblanex.ContextSource;
import oblanex.KeepAliveFlag;
import oblanex.PackController;
import oblanex.PackProgressStore;
import oblanex.PackSessionClient;
import oblanex.PackSlice;
import oblanex.PackState;
import oblanex.ParcelReader;
import oblanex.SessionManager;
import oblanex.SessionUpdateTask;
import oblanex.SliceState;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import callback.LoadListener;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.VarOrConstScopeFactory;
import com.google.android.gms.internal.measurement.LoopScopeFactory;
import com.google.android.gms.internal.measurement.ArrayValue;
import com.google.android.gms.internal.measurement.GservicesCache;
import com.google.android.gms.internal.measurement.BooleanValue;
import com.google.android.gms.internal.measurement.ScriptCommand;
import com.google.android.gms.internal.measurement.NumberValue;
import com.google.android.gms.internal.measurement.GservicesObserver;
import com.google.android.gms.internal.measurement.ControlValue;
import com.google.android.gms.internal.measurement.PropertyHolder;
import com.google.android.gms.internal.measurement.FunctionValue;
import com.google.android.gms.internal.measurement.ObjectValue;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.GservicesContext;
import com.google.android.gms.internal.measurement.ScriptFunction;
import com.google.android.gms.internal.measurement.StringValue;
import com.google.android.gms.internal.measurement.CommandNode;
import com.google.android.gms.internal.measurement.OperationGroup;
import com.google.android.gms.internal.measurement.UndefinedValue;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.ViewUtils;
import com.torverex.lovelydays.R;

import eval.ScriptChecks;

import factory.ComponentFactory;

import guard.GuardedWork;

import inject.CachedSource;
import inject.DeferredValue;
import inject.ValueSource;


import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import keys.BundleKeys;

import loading.SuccessNotifier;
import loading.LoadResult;

import messaging.InlineExecutor;
import messaging.MessengerClient;

import model.BackgroundEffect;
import model.SpecialDayItem;
import model.TimeLineEntry;
import model.WallpaperItem;

import notify.FailureNotifier;

import scope.Scope;

import sheet.BottomSheetInsets;
import sheet.SheetInsetsConfig;

import store.StoreConfig;
import store.StoreOpener;

import ui.PaddingUtils;

import upload.UploadCallback;
import upload.UploadHandler;

import work.WorkItem;

/**
 * The interface methods share the two slots with the rest of the class: scopeFor expects a Scope
 * and a name, and onApplyWindowInsets expects a Rect and a ViewPager (kind 5) or sheet settings
 * and padding. call() expects a session manager or value sources. An instance therefore works only
 * as the callback its constructor prepared it for.
 */
public final class DatabaseHelper implements OnApplyWindowInsetsListener, GuardedWork, ComponentFactory, WorkItem, ResultHandler, LoopScopeFactory,
        UploadCallback, ValueSource, oblanex.ValueSource {
    /**
     * Shared kind-0 instance, created lazily by getInstance and kept from then on; it holds the
     * application Context, so passing an Activity to getInstance does not keep that Activity
     * referenced.
     */
    public static DatabaseHelper instance;
    /**
     * Selects behavior in the int constructor, call(), onApplyWindowInsets and toString. The
     * values named in this class are 0, 5, 6, 11, 15, 16, 17, 18, 19, 26, 27 and 29, and any other
     * value reaching call() or onApplyWindowInsets takes their default branch.
     */
    public int kind;
    /**
     * First untyped slot, for example the application Context for kind 0, the command-name map for
     * kind 18, the parent Scope for kind 19 and the entry list for kind 16.
     */
    public Object first;
    /**
     * Second untyped slot, for example the open SQLiteDatabase for kind 0, the fallback
     * OperationGroup for kind 18, the loop variable name for kind 19 and the owner object for kind
     * 16.
     */
    public Object second;

    // Sets up the state the given kind works on; other kinds need none here.
    public DatabaseHelper(int kind) {
        this.kind = kind;
        // Kind 11 leaves first null and puts a HashMap in second; kinds 15, 18 and 29 fill both
        // slots; any other kind returns with both slots null.
        if (kind != 11) {
            if (kind != 15) {
                if (kind != 18) {
                    if (kind != 29) {
                        return;
                    }
                    // Kind 29 pairs a ConcurrentHashMap with a ReferenceQueue; the map is created
                    // with capacity 16, load factor 0.75 and concurrency level 10.
                    this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
                    this.second = new ReferenceQueue<>();
                    return;
                }
                // Kind 18 is the command evaluator. Names without a registered group fall back to
                // OperationGroup(6) in second.
                this.first = new HashMap<>();
                // Both slots must be set before the registrations below, because
                // registerOperations writes into the map in first.
                this.second = new OperationGroup(6);
                // Groups are registered in the order 0 to 5, then 7, and if two groups listed the
                // same command the later put would win. Group 6 is not registered, so it is
                // reached only through the fallback in second.
                registerOperations(new OperationGroup(0));
                registerOperations(new OperationGroup(1));
                registerOperations(new OperationGroup(2));
                registerOperations(new OperationGroup(3));
                registerOperations(new OperationGroup(4));
                registerOperations(new OperationGroup(5));
                registerOperations(new OperationGroup(7));
                return;
            }
            // Kind 15 keeps pending results in first and completion sources in second, each mapped
            // to a Boolean flag read by notifyListeners. Weak keys drop an entry once its key is
            // no longer strongly referenced elsewhere, and the synchronized wrappers are the locks
            // notifyListeners takes while copying.
            this.first = Collections.synchronizedMap(new WeakHashMap<>());
            this.second = Collections.synchronizedMap(new WeakHashMap<>());
            return;
        }
        this.second = new HashMap<>();
    }

    /**
     * Builds the kind-17 availability cache: first maps a module's minimum APK version to its last
     * status, and second is the shared GoogleApiAvailabilityLight that resolveCachedValue asks on
     * a cache miss.
     */
    public DatabaseHelper(PaddingUtils paddingUtils) {
        GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
        this.kind = 17;
        this.first = new SparseIntArray();
        this.second = availability;
    }

    /**
     * Kind-0 database helper: keeps the application Context rather than the one passed in, and
     * opens or creates the private database file at once, so insertEffect and insertTheme, which
     * do not reopen, can write right away.
     */
    public DatabaseHelper(Context context) {
        this.kind = 0;
        this.first = context.getApplicationContext();
        this.second = context.openOrCreateDatabase("LovelyDays", Context.MODE_PRIVATE, null);
    }

    /**
     * Kind-5 insets listener for a ViewPager. The Rect in first is reused on every dispatch to
     * collect the smallest inset per side.
     */
    public DatabaseHelper(ViewPager viewPager) {
        this.kind = 5;
        this.second = viewPager;
        this.first = new Rect();
    }

    /**
     * Kind-16 text builder: addEntry appends to the list in first, and toString puts the simple
     * class name of owner in front of the entries. A null owner fails in checkNotNull with
     * NullPointerException.
     */
    public DatabaseHelper(Object owner) {
        this.kind = 16;
        Preconditions.checkNotNull(owner);
        this.second = owner;
        this.first = new ArrayList<>();
    }

    /**
     * The position of the int among the arguments decides which slot each object lands in. Here
     * the object goes to second and first stays null.
     */
    public DatabaseHelper(Object second, int kind) {
        this.kind = kind;
        this.second = second;
    }

    /**
     * The object, int, object order fills first and then second. evaluateNode uses this form as
     * new DatabaseHelper(scope, 19, variable), which gives scopeFor its parent Scope and variable
     * name.
     */
    public DatabaseHelper(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The object, object, int order puts the first argument in second and the second argument in
     * first, the reverse of the constructor above.
     */
    public DatabaseHelper(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind-6 upload callback: the string goes to first and the handler to second, where onLogEvent
     * finds it.
     */
    public DatabaseHelper(String str, UploadHandler listener) {
        this(str, 6, listener);
    }

    /**
     * Asks the resources which package owns a known Play services string; if that resource is not
     * found, the context's own package name is returned instead.
     */
    public static String getResourcePackageName(Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources()
                    .getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    /**
     * The lock on the class makes concurrent first calls share one instance; on later calls the
     * context argument is not used.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Booleans are stored as 1 or 0, matching queryEffects, which reads a flag as true only when
     * it equals 1. id is not put, so inserts leave it to the table and updates keep the stored
     * one.
     */
    public static ContentValues effectToValues(BackgroundEffect backgroundEffect) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("effectName", backgroundEffect.effectName);
        contentValues.put("imageColor", Integer.valueOf(backgroundEffect.imageColor));
        contentValues.put("isLocked", Integer.valueOf(backgroundEffect.isLocked ? 1 : 0));
        contentValues.put("isSelected", Integer.valueOf(backgroundEffect.isSelected ? 1 : 0));
        contentValues.put("icon", Integer.valueOf(backgroundEffect.icon));
        return contentValues;
    }

    /**
     * id is left out because updateTimeline selects the row by it rather than writing it.
     */
    public static ContentValues timelineToValues(TimeLineEntry timeLine) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", timeLine.title);
        contentValues.put("startDate", timeLine.startDate);
        contentValues.put("icon", Integer.valueOf(timeLine.icon));
        contentValues.put("notificationId", timeLine.notificationId);
        return contentValues;
    }

    /**
     * notificationId is the key upsertSpecialDay uses to find the row again;
     * isAutomaticallyGenerated is stored as 1 or 0 and read back as true only for 1.
     */
    public static ContentValues specialDayToValues(SpecialDayItem specialDayItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("notificationId", specialDayItem.notificationId);
        contentValues.put("dayTitle", specialDayItem.dayTitle);
        contentValues.put("startDate", specialDayItem.startDate);
        contentValues.put("dayCategory", Integer.valueOf(specialDayItem.dayCategory));
        contentValues.put("icon", Integer.valueOf(specialDayItem.icon));
        contentValues.put("reminderFrequency", Integer.valueOf(specialDayItem.reminderFrequency));
        contentValues.put("isAutomaticallyGenerated", Integer.valueOf(specialDayItem.isAutomaticallyGenerated ? 1 : 0));
        return contentValues;
    }

    /**
     * id is left out because resetThemes matches rows by it; the three flags become 1 or 0.
     */
    public static ContentValues themeToValues(WallpaperItem wallpaper) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isFromServer", Integer.valueOf(wallpaper.isFromServer ? 1 : 0));
        contentValues.put("isLocked", Integer.valueOf(wallpaper.isLocked ? 1 : 0));
        contentValues.put("isSelected", Integer.valueOf(wallpaper.isSelected ? 1 : 0));
        contentValues.put("name", wallpaper.name);
        return contentValues;
    }

    // Evaluates one command node with the operation group registered for its name.
    public final ScriptValue evaluateNode(Scope scope, ScriptValue node) {
        // The scope check runs before the node type test, so it applies even to nodes returned
        // unchanged at the end.
        ScriptChecks.checkScope(scope);
        if (node instanceof CommandNode) {
            CommandNode command = (CommandNode) node;
            ArrayList args = command.args;
            String name = command.name;
            // Keys are the ScriptCommand.toString texts written by registerOperations. containsKey
            // is tested first, so an unknown name picks the fallback group rather than null.
            OperationGroup ops = (OperationGroup) (((Map) first).containsKey(name) ? ((Map) first).get(name) : second);
            // The group number picks a command family: 0 bitwise, 1 comparison, 2 control flow, 3
            // logical, 4 loops, 5 arithmetic and 6 calls to script functions. The default branch,
            // reached by any other group number, handles variables, objects and literal values.
            switch (ops.group) {
                case 0:
                    // Inside each family the name is parsed again into a ScriptCommand. A command
                    // the family does not handle goes to throwUnsupported, and the throw null
                    // after it raises NullPointerException should that call ever return.
                    switch (ScriptChecks.parseCommand(name)) {
                        case BITWISE_AND: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_AND, 2, args);
                            // Both operands are converted with toInt32 and the int result is
                            // widened back to a double, so 6 AND 3 gives 2.0. The left operand is
                            // evaluated first.
                            int left = ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber());
                            return new NumberValue((double) (ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) & left));
                        }
                        case BITWISE_LEFT_SHIFT: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_LEFT_SHIFT, 2, args);
                            // The shift count keeps only its low five bits, so a count of 33
                            // shifts by 1: shifting 1 left by 33 gives 2.0.
                            return new NumberValue((double) (ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber())
                                    << (int) (ScriptChecks.toUint32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) & 0x1fL)));
                        }
                        case BITWISE_NOT: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_NOT, 1, args);
                            // The ~ operator flips all 32 bits of the converted operand, so NOT of
                            // 5 gives -6.0.
                            return new NumberValue((double) ~ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber()));
                        }
                        case BITWISE_OR: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_OR, 2, args);
                            int left = ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber());
                            // With toInt32 on both sides, 6 OR 3 gives 7.0.
                            return new NumberValue((double) (ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) | left));
                        }
                        case BITWISE_RIGHT_SHIFT: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_RIGHT_SHIFT, 2, args);
                            // The >> operator copies the sign bit, so -8 shifted right by 1 gives
                            // -4.0. The count is masked to five bits as for the left shift.
                            return new NumberValue((double) (ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber())
                                    >> (int) (ScriptChecks.toUint32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) & 0x1fL)));
                        }
                        case BITWISE_UNSIGNED_RIGHT_SHIFT: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, args);
                            // The left operand goes through toUint32 instead of toInt32 and >>>
                            // fills with zeros, so the result is not sign-extended as in the
                            // signed right shift; 16 shifted by 2 gives 4.0.
                            return new NumberValue((double) (ScriptChecks.toUint32(scope.evaluate((ScriptValue) args.get(0)).asNumber())
                                    >>> (int) (ScriptChecks.toUint32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) & 0x1fL)));
                        }
                        case BITWISE_XOR: {
                            ScriptChecks.requireArgCount(ScriptCommand.BITWISE_XOR, 2, args);
                            int left = ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(0)).asNumber());
                            // With toInt32 on both sides, 5 XOR 3 gives 6.0.
                            return new NumberValue((double) (ScriptChecks.toInt32(scope.evaluate((ScriptValue) args.get(1)).asNumber()) ^ left));
                        }
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                case 1: {
                    // The count check uses the parsed command's enum name. Both operands are
                    // evaluated, left then right, before the comparison is chosen, so both sides'
                    // effects happen for every comparison.
                    ScriptChecks.requireArgCountByName(ScriptChecks.parseCommand(name).name(), 2, args);
                    ScriptValue left = scope.evaluate((ScriptValue) args.get(0));
                    ScriptValue right = scope.evaluate((ScriptValue) args.get(1));
                    boolean result;
                    switch (ScriptChecks.parseCommand(name)) {
                        case EQUALS:
                            result = OperationGroup.looseEquals(left, right);
                            break;
                        case GREATER_THAN:
                            // Greater-than reuses the less-than test with its operands swapped.
                            // For example, 3 > 2 is checked as lessThan(2, 3).
                            result = OperationGroup.lessThan(right, left);
                            break;
                        case GREATER_THAN_EQUALS:
                            // As with GREATER_THAN, the operands are swapped: 3 >= 3 is checked as
                            // lessThanOrEqual(3, 3).
                            result = OperationGroup.lessThanOrEqual(right, left);
                            break;
                        case IDENTITY_EQUALS:
                            result = ScriptChecks.identityEquals(left, right);
                            break;
                        case IDENTITY_NOT_EQUALS:
                            result = !ScriptChecks.identityEquals(left, right);
                            break;
                        case LESS_THAN:
                            result = OperationGroup.lessThan(left, right);
                            break;
                        case LESS_THAN_EQUALS:
                            result = OperationGroup.lessThanOrEqual(left, right);
                            break;
                        case NOT_EQUALS:
                            result = !OperationGroup.looseEquals(left, right);
                            break;
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                    // Comparisons return the shared TRUE and FALSE values, while NOT in group 3
                    // builds a new BooleanValue.
                    if (result) {
                        return ScriptValue.TRUE;
                    }
                    return ScriptValue.FALSE;
                }
                case 2: {
                    switch (ScriptChecks.parseCommand(name)) {
                        case APPLY: {
                            // APPLY takes a target, a method name and an argument list. The list
                            // check runs before the empty-name check, so when both are wrong the
                            // list error is the one reported.
                            ScriptChecks.requireArgCount(ScriptCommand.APPLY, 3, args);
                            ScriptValue target = scope.evaluate((ScriptValue) args.get(0));
                            String functionName = scope.evaluate((ScriptValue) args.get(1)).asString();
                            ScriptValue functionArgs = scope.evaluate((ScriptValue) args.get(2));
                            if (!(functionArgs instanceof ArrayValue)) {
                                throw new IllegalArgumentException(String.format(
                                        "Function arguments for Apply are not a list found %s",
                                        functionArgs.getClass().getCanonicalName()));
                            }
                            if (functionName.isEmpty()) {
                                throw new IllegalArgumentException("Function name for apply is undefined");
                            }
                            return target.callMethod(functionName, scope, ((ArrayValue) functionArgs).elements());
                        }
                        case BLOCK:
                            // BLOCK runs its raw arguments as statements in a new child scope, and
                            // returns whatever evaluateBlock gives back, ControlValues included.
                            return scope.createChild().evaluateBlock(new ArrayValue(args));
                        case BREAK:
                            ScriptChecks.requireArgCount(ScriptCommand.BREAK, 0, args);
                            return ScriptValue.BREAK;
                        case CASE:
                        case DEFAULT:
                            // A CASE or DEFAULT body runs only when its first argument evaluates
                            // to an ArrayValue. Otherwise the result is ScriptValue.UNDEFINED.
                            if (!args.isEmpty()) {
                                ScriptValue body = scope.evaluate((ScriptValue) args.get(0));
                                if (body instanceof ArrayValue) {
                                    return scope.evaluateBlock((ArrayValue) body);
                                }
                            }
                            break;
                        case CONTINUE:
                            ScriptChecks.requireArgCount(ScriptCommand.BREAK, 0, args);
                            return ScriptValue.CONTINUE;
                        case DEFINE_FUNCTION: {
                            // DEFINE_FUNCTION needs at least two arguments and, unlike FN below,
                            // also binds the function in the current scope. A null function name
                            // is replaced before assign is called.
                            ScriptChecks.requireMinArgCount(ScriptCommand.DEFINE_FUNCTION, 2, args);
                            ScriptFunction function = OperationGroup.createFunction(scope, args);
                            String functionName = function.name;
                            scope.assign(functionName == null ? "" : functionName, function);
                            return function;
                        }
                        case FN:
                            // FN only builds the function value; nothing is bound in scope.
                            return OperationGroup.createFunction(scope, args);
                        case IF: {
                            ScriptChecks.requireMinArgCount(ScriptCommand.IF, 2, args);
                            // Both branch expressions are evaluated before the condition is
                            // tested. The chosen one must yield an ArrayValue statement list, and
                            // a branch that is not a list fails the cast only when it is chosen.
                            ScriptValue condition = scope.evaluate((ScriptValue) args.get(0));
                            ScriptValue thenBlock = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue elseBlock = null;
                            if (args.size() > 2) {
                                elseBlock = scope.evaluate((ScriptValue) args.get(2));
                            }
                            ScriptValue result;
                            if (condition.asBoolean()) {
                                result = scope.evaluateBlock((ArrayValue) thenBlock);
                            } else if (elseBlock != null) {
                                result = scope.evaluateBlock((ArrayValue) elseBlock);
                            } else {
                                result = ScriptValue.UNDEFINED;
                            }
                            // Only ControlValue results, which carry a word such as "return" or "break",
                            // pass out of the IF. Any other block value becomes ScriptValue.UNDEFINED.
                            if (result instanceof ControlValue) {
                                return result;
                            }
                            return ScriptValue.UNDEFINED;
                        }
                        case QUOTE:
                            // QUOTE returns its arguments unevaluated as an ArrayValue, the kind
                            // of statement list that IF and the loops pass to evaluateBlock.
                            return new ArrayValue(args);
                        case RETURN: {
                            // A bare RETURN gives ScriptValue.RETURN as is, while RETURN with a value wraps it in
                            // a "return" ControlValue.
                            if (args.isEmpty()) {
                                return ScriptValue.RETURN;
                            }
                            ScriptChecks.requireArgCount(ScriptCommand.RETURN, 1, args);
                            // The value is evaluated now, so the ControlValue carries the result
                            // rather than the expression.
                            return new ControlValue("return", scope.evaluate((ScriptValue) args.get(0)));
                        }
                        case SWITCH: {
                            ScriptChecks.requireArgCount(ScriptCommand.SWITCH, 3, args);
                            // SWITCH compares the selector with each case value through the
                            // selector's equals method, not looseEquals.
                            ScriptValue selector = scope.evaluate((ScriptValue) args.get(0));
                            ScriptValue caseValues = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue caseBodies = scope.evaluate((ScriptValue) args.get(2));
                            if (!(caseValues instanceof ArrayValue)) {
                                throw new IllegalArgumentException("Malformed SWITCH statement, cases are not a list");
                            }
                            if (!(caseBodies instanceof ArrayValue)) {
                                throw new IllegalArgumentException("Malformed SWITCH statement, case statements are not a list");
                            }
                            ArrayValue cases = (ArrayValue) caseValues;
                            ArrayValue bodies = (ArrayValue) caseBodies;
                            // Take cases [1, 2] and bodies [b1, b2, b3] with selector 2. Index 0
                            // does not match, index 1 matches and b2 runs. If b2 yields no
                            // ControlValue, matched stays true, the loop ends, and b3 then runs as
                            // the default, since there are three bodies for two cases. If b2
                            // yields break, the switch returns UNDEFINED and b3 is skipped.
                            boolean matched = false;
                            for (int i = 0; i < cases.size(); i++) {
                                // Once a case matches, every later body runs without testing its
                                // case value, until one yields a ControlValue. A "break" ControlValue ends the
                                // switch with ScriptValue.UNDEFINED, and any other ControlValue is returned.
                                if (matched || selector.equals(scope.evaluate(cases.get(i)))) {
                                    ScriptValue result = scope.evaluate(bodies.get(i));
                                    if (result instanceof ControlValue) {
                                        if (!((ControlValue) result).type.equals("break")) {
                                            return result;
                                        }
                                        return ScriptValue.UNDEFINED;
                                    }
                                    matched = true;
                                }
                            }
                            // An extra trailing body is the default branch.
                            if (cases.size() + 1 == bodies.size()) {
                                // When no case matched the default body runs alone, and when a
                                // case matched and fell through it runs after that case. Only
                                // return and continue from it are passed up; any other result,
                                // break included, ends with UNDEFINED.
                                ScriptValue result = scope.evaluate(bodies.get(cases.size()));
                                if (result instanceof ControlValue) {
                                    String type = ((ControlValue) result).type;
                                    if (type.equals("return") || type.equals("continue")) {
                                        return result;
                                    }
                                }
                            }
                            break;
                        }
                        case TERNARY:
                            ScriptChecks.requireArgCount(ScriptCommand.TERNARY, 3, args);
                            // Unlike IF, TERNARY evaluates only the chosen branch and returns its
                            // result as is.
                            return scope.evaluate((ScriptValue) (scope.evaluate((ScriptValue) args.get(0)).asBoolean().booleanValue()
                                    ? args.get(1) : args.get(2)));
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                    return ScriptValue.UNDEFINED;
                }
                case 3:
                    switch (ScriptChecks.parseCommand(name)) {
                        case AND: {
                            ScriptChecks.requireArgCount(ScriptCommand.AND, 2, args);
                            ScriptValue left = scope.evaluate((ScriptValue) args.get(0));
                            // AND returns the left value itself when asBoolean is false, without
                            // evaluating the right operand; otherwise the shared return below
                            // evaluates and returns the right value.
                            if (!left.asBoolean()) {
                                return left;
                            }
                            break;
                        }
                        case NOT:
                            ScriptChecks.requireArgCount(ScriptCommand.NOT, 1, args);
                            return new BooleanValue(!scope.evaluate((ScriptValue) args.get(0)).asBoolean());
                        case OR: {
                            ScriptChecks.requireArgCount(ScriptCommand.OR, 2, args);
                            ScriptValue left = scope.evaluate((ScriptValue) args.get(0));
                            // OR mirrors AND: a left value whose asBoolean is true is returned
                            // without evaluating the right.
                            if (left.asBoolean()) {
                                return left;
                            }
                            break;
                        }
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                    // Shared tail of AND and OR: the right operand is evaluated only here, after
                    // the left failed to decide the result.
                    return scope.evaluate((ScriptValue) args.get(1));
                case 4: {
                    ScriptValue iterable;
                    ScriptValue body;
                    LoopScopeFactory scopeFactory;
                    switch (ScriptChecks.parseCommand(name)) {
                        case FOR_IN: {
                            // The loop variable must be a literal StringValue node. The check
                            // looks at the raw argument, so an expression that would evaluate to a
                            // string is rejected.
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_IN, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            ScriptValue source = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue loopBody = scope.evaluate((ScriptValue) args.get(2));
                            // Iterates the property keys of source, with one new binding per key
                            // from the factory; FOR_IN and FOR_IN_CONST differ only in the flag
                            // passed to VarOrConstScopeFactory.
                            return OperationGroup.runLoop(new VarOrConstScopeFactory(scope, variable, 1), source.propertyKeys(), loopBody);
                        }
                        case FOR_IN_CONST: {
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_IN_CONST, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN_CONST must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            ScriptValue source = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue loopBody = scope.evaluate((ScriptValue) args.get(2));
                            return OperationGroup.runLoop(new VarOrConstScopeFactory(scope, variable, 0), source.propertyKeys(), loopBody);
                        }
                        case FOR_IN_LET: {
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_IN_LET, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN_LET must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            ScriptValue source = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue loopBody = scope.evaluate((ScriptValue) args.get(2));
                            // A kind-19 helper serves as the per-iteration scope factory. Its scopeFor()
                            // opens a child of this scope and declares the loop variable there.
                            return OperationGroup.runLoop(new DatabaseHelper(scope, 19, variable), source.propertyKeys(), loopBody);
                        }
                        case FOR_LET: {
                            // FOR_LET takes the names to copy, a condition, an update and a body.
                            // Condition and update stay unevaluated so they can run again on each
                            // pass, while the body is evaluated once to get its statement list.
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_LET, 4, args);
                            ScriptValue initializers = scope.evaluate((ScriptValue) args.get(0));
                            if (!(initializers instanceof ArrayValue)) {
                                throw new IllegalArgumentException("Initializer variables in FOR_LET must be an ArrayList");
                            }
                            ArrayValue variables = (ArrayValue) initializers;
                            ScriptValue condition = (ScriptValue) args.get(1);
                            ScriptValue update = (ScriptValue) args.get(2);
                            ScriptValue loopBody = scope.evaluate((ScriptValue) args.get(3));
                            // The first iteration scope copies the current value of each listed
                            // variable from scope.
                            Scope iterationScope = scope.createChild();
                            for (int i = 0; i < variables.size(); i++) {
                                String variable = variables.get(i).asString();
                                iterationScope.assign(variable, scope.lookup(variable));
                            }
                            // A "break" leaves the loop with ScriptValue.UNDEFINED, and a "return" is passed up. Any
                            // other result, including "continue", goes on to the update.
                            while (scope.evaluate(condition).asBoolean()) {
                                ScriptValue result = scope.evaluateBlock((ArrayValue) loopBody);
                                if (result instanceof ControlValue) {
                                    ControlValue control = (ControlValue) result;
                                    if ("break".equals(control.type)) {
                                        break;
                                    }
                                    if ("return".equals(control.type)) {
                                        return control;
                                    }
                                }
                                // Each pass builds a new child of scope, copies every listed
                                // variable from the previous iteration scope into it and evaluates
                                // the update there, so each iteration gets its own bindings.
                                Scope nextScope = scope.createChild();
                                for (int i = 0; i < variables.size(); i++) {
                                    String variable = variables.get(i).asString();
                                    nextScope.assign(variable, iterationScope.lookup(variable));
                                }
                                nextScope.evaluate(update);
                                iterationScope = nextScope;
                            }
                            return ScriptValue.UNDEFINED;
                        }
                        case FOR_OF: {
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_OF, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            // The three FOR_OF forms only gather the iterable, body and binding
                            // factory here; the iterable check and the loop run after the switch.
                            iterable = scope.evaluate((ScriptValue) args.get(1));
                            body = scope.evaluate((ScriptValue) args.get(2));
                            scopeFactory = new VarOrConstScopeFactory(scope, variable, 1);
                            break;
                        }
                        case FOR_OF_CONST: {
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_OF_CONST, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF_CONST must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            iterable = scope.evaluate((ScriptValue) args.get(1));
                            body = scope.evaluate((ScriptValue) args.get(2));
                            scopeFactory = new VarOrConstScopeFactory(scope, variable, 0);
                            break;
                        }
                        case FOR_OF_LET: {
                            ScriptChecks.requireArgCount(ScriptCommand.FOR_OF_LET, 3, args);
                            if (!(args.get(0) instanceof StringValue)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF_LET must be a string");
                            }
                            String variable = ((ScriptValue) args.get(0)).asString();
                            iterable = scope.evaluate((ScriptValue) args.get(1));
                            body = scope.evaluate((ScriptValue) args.get(2));
                            // FOR_OF_LET uses the kind-19 factory, as FOR_IN_LET does.
                            scopeFactory = new DatabaseHelper(scope, 19, variable);
                            break;
                        }
                        case WHILE: {
                            // WHILE takes condition, update, first-pass condition and body, in
                            // that order; only the body is evaluated up front.
                            ScriptChecks.requireArgCount(ScriptCommand.WHILE, 4, args);
                            ScriptValue condition = (ScriptValue) args.get(0);
                            ScriptValue update = (ScriptValue) args.get(1);
                            ScriptValue firstCondition = (ScriptValue) args.get(2);
                            ScriptValue loopBody = scope.evaluate((ScriptValue) args.get(3));
                            // The first pass is guarded by its own condition.
                            if (scope.evaluate(firstCondition).asBoolean()) {
                                ScriptValue result = scope.evaluateBlock((ArrayValue) loopBody);
                                if (result instanceof ControlValue) {
                                    ControlValue control = (ControlValue) result;
                                    if ("break".equals(control.type)) {
                                        return ScriptValue.UNDEFINED;
                                    }
                                    if ("return".equals(control.type)) {
                                        return control;
                                    }
                                }
                            }
                            // If the first-pass condition is true and the condition is false, the
                            // body runs exactly once. No update follows the first pass, while each
                            // later pass, continue included, runs the update after the body.
                            while (scope.evaluate(condition).asBoolean()) {
                                ScriptValue result = scope.evaluateBlock((ArrayValue) loopBody);
                                if (result instanceof ControlValue) {
                                    ControlValue control = (ControlValue) result;
                                    if ("break".equals(control.type)) {
                                        break;
                                    }
                                    if ("return".equals(control.type)) {
                                        return control;
                                    }
                                }
                                scope.evaluate(update);
                            }
                            return ScriptValue.UNDEFINED;
                        }
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                    // Every FOR_OF form needs a value that implements java.lang.Iterable; anything
                    // else fails here with IllegalArgumentException.
                    if (!(iterable instanceof Iterable)) {
                        throw new IllegalArgumentException("Non-iterable type in for...of loop.");
                    }
                    return OperationGroup.runLoop(scopeFactory, ((Iterable) iterable).iterator(), body);
                }
                case 5:
                    switch (ScriptChecks.parseCommand(name)) {
                        case ADD: {
                            ScriptChecks.requireArgCount(ScriptCommand.ADD, 2, args);
                            ScriptValue left = scope.evaluate((ScriptValue) args.get(0));
                            ScriptValue right = scope.evaluate((ScriptValue) args.get(1));
                            // If either operand is a PropertyHolder or a StringValue (typeof "string"), both sides
                            // are joined as text. Otherwise their numeric values are added.
                            if (!(left instanceof PropertyHolder) && !(left instanceof StringValue)
                                    && !(right instanceof PropertyHolder) && !(right instanceof StringValue)) {
                                // The left number is read first and the right is added to it, so 2
                                // plus 3 gives 5.0.
                                double leftValue = left.asNumber();
                                return new NumberValue(right.asNumber() + leftValue);
                            }
                            return new StringValue(PaddingUtils.concat(left.asString(), right.asString()));
                        }
                        case DIVIDE:
                            ScriptChecks.requireArgCount(ScriptCommand.DIVIDE, 2, args);
                            // Division is done on doubles, so dividing by zero yields Infinity or
                            // NaN instead of throwing.
                            return new NumberValue(scope.evaluate((ScriptValue) args.get(0)).asNumber() / scope.evaluate((ScriptValue) args.get(1)).asNumber());
                        case MODULUS:
                            ScriptChecks.requireArgCount(ScriptCommand.MODULUS, 2, args);
                            // Java's % on doubles keeps the sign of the dividend: 7 % 3 gives 1.0
                            // and -7 % 3 gives -1.0.
                            return new NumberValue(scope.evaluate((ScriptValue) args.get(0)).asNumber() % scope.evaluate((ScriptValue) args.get(1)).asNumber());
                        case MULTIPLY:
                            ScriptChecks.requireArgCount(ScriptCommand.MULTIPLY, 2, args);
                            return new NumberValue(scope.evaluate((ScriptValue) args.get(0)).asNumber() * scope.evaluate((ScriptValue) args.get(1)).asNumber());
                        case NEGATE:
                            ScriptChecks.requireArgCount(ScriptCommand.NEGATE, 1, args);
                            // Negation multiplies by -1.0, so 4 becomes -4.0.
                            return new NumberValue(scope.evaluate((ScriptValue) args.get(0)).asNumber() * -1.0);
                        case POST_DECREMENT:
                        case POST_INCREMENT: {
                            // Post forms take two expressions. The first is read as the old value
                            // and the second is evaluated only for its effect, so the change
                            // itself is carried by the second expression and the old value is
                            // returned.
                            ScriptChecks.requireArgCountByName(name, 2, args);
                            ScriptValue value = scope.evaluate((ScriptValue) args.get(0));
                            scope.evaluate((ScriptValue) args.get(1));
                            return value;
                        }
                        case PRE_DECREMENT:
                        case PRE_INCREMENT:
                            // Pre forms evaluate their single expression, which makes the change,
                            // and return its result.
                            ScriptChecks.requireArgCountByName(name, 1, args);
                            return scope.evaluate((ScriptValue) args.get(0));
                        case SUBTRACT: {
                            ScriptChecks.requireArgCount(ScriptCommand.SUBTRACT, 2, args);
                            ScriptValue left = scope.evaluate((ScriptValue) args.get(0));
                            // Both operands are evaluated left then right, and the negated right
                            // is added to the left, so 5 minus 3 is computed as 5 + (-3) = 2.0.
                            Double negated = scope.evaluate((ScriptValue) args.get(1)).asNumber() * -1.0;
                            Double subtrahend = negated == null ? Double.valueOf(Double.NaN) : negated;
                            double leftValue = left.asNumber();
                            return new NumberValue(subtrahend + leftValue);
                        }
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                case 6: {
                    // Any name without a registered group lands here. It must be bound in scope to
                    // a FunctionValue, which is then called with the raw, unevaluated args.
                    if (name == null || name.isEmpty() || !scope.has(name)) {
                        throw new IllegalArgumentException(String.format("Command not found: %s", name));
                    }
                    // The name was checked with has, so lookup runs only for bound names; a bound
                    // value that is not a FunctionValue is reported as not defined.
                    ScriptValue function = scope.lookup(name);
                    if (!(function instanceof FunctionValue)) {
                        throw new IllegalArgumentException(String.format("Function %s is not defined", name));
                    }
                    return ((FunctionValue) function).call(scope, args);
                }
                default:
                    switch (ScriptChecks.parseCommand(name)) {
                        case ASSIGN: {
                            // The variable name is itself an expression and must yield a
                            // StringValue. Assignment needs an existing binding; VAR and CONST are
                            // the commands here that create one.
                            ScriptChecks.requireArgCount(ScriptCommand.ASSIGN, 2, args);
                            ScriptValue variable = scope.evaluate((ScriptValue) args.get(0));
                            if (!(variable instanceof StringValue)) {
                                throw new IllegalArgumentException(String.format("Expected string for assign var. got %s",
                                        variable.getClass().getCanonicalName()));
                            }
                            if (!scope.has(variable.asString())) {
                                throw new IllegalArgumentException(String.format("Attempting to assign undefined value %s",
                                        variable.asString()));
                            }
                            // The value is evaluated only after the name checks pass, so a
                            // rejected assignment runs none of its value's effects.
                            ScriptValue value = scope.evaluate((ScriptValue) args.get(1));
                            scope.assign(variable.asString(), value);
                            return value;
                        }
                        case CONST:
                            ScriptChecks.requireMinArgCount(ScriptCommand.CONST, 2, args);
                            // Arguments are name and value pairs: four arguments declare two
                            // constants, while three are rejected. Pairs are handled in order, so
                            // a bad later name leaves the earlier constants declared.
                            if (args.size() % 2 != 0) {
                                throw new IllegalArgumentException(String.format(
                                        "CONST requires an even number of arguments, found %s",
                                        Integer.valueOf(args.size())));
                            }
                            for (int i = 0; i < args.size() - 1; i += 2) {
                                ScriptValue constName = scope.evaluate((ScriptValue) args.get(i));
                                if (!(constName instanceof StringValue)) {
                                    throw new IllegalArgumentException(String.format("Expected string for const name. got %s",
                                            constName.getClass().getCanonicalName()));
                                }
                                String key = constName.asString();
                                scope.declare(key, scope.evaluate((ScriptValue) args.get(i + 1)));
                                // Marking the key in constants after declare is what records it as
                                // a constant in the scope.
                                scope.constants.put(key, Boolean.TRUE);
                            }
                            break;
                        case CREATE_ARRAY: {
                            if (args.isEmpty()) {
                                return new ArrayValue();
                            }
                            // Elements are evaluated in order and stored at indexes 0, 1, 2 and
                            // on. The empty case above returns an empty array without entering
                            // this loop.
                            ArrayValue array = new ArrayValue();
                            int index = 0;
                            for (ScriptValue element : (ArrayList<ScriptValue>) args) {
                                ScriptValue value = scope.evaluate(element);
                                // An element that yields a ControlValue cannot be stored, so the whole
                                // array fails.
                                if (value instanceof ControlValue) {
                                    throw new IllegalStateException("Failed to evaluate array element");
                                }
                                array.set(index, value);
                                index++;
                            }
                            return array;
                        }
                        case CREATE_OBJECT: {
                            if (args.isEmpty()) {
                                return new ObjectValue();
                            }
                            if (args.size() % 2 != 0) {
                                throw new IllegalArgumentException(String.format(
                                        "CREATE_OBJECT requires an even number of arguments, found %s",
                                        Integer.valueOf(args.size())));
                            }
                            ObjectValue object = new ObjectValue();
                            // Pairs are read as key then value, each evaluated in that order. An
                            // odd count was rejected above, so i + 1 stays in range.
                            for (int i = 0; i < args.size() - 1; i += 2) {
                                ScriptValue key = scope.evaluate((ScriptValue) args.get(i));
                                ScriptValue value = scope.evaluate((ScriptValue) args.get(i + 1));
                                // The same rule applies to map entries: neither the key nor the
                                // value may be a ControlValue. Keys are stored by their asString() text.
                                if (key instanceof ControlValue || value instanceof ControlValue) {
                                    throw new IllegalStateException("Failed to evaluate map entry");
                                }
                                object.setProperty(key.asString(), value);
                            }
                            return object;
                        }
                        case EXPRESSION_LIST: {
                            ScriptChecks.requireMinArgCount(ScriptCommand.EXPRESSION_LIST, 1, args);
                            // Every expression is evaluated and the last value is returned. A list
                            // that contains a ControlValue is rejected.
                            ScriptValue last = ScriptValue.UNDEFINED;
                            for (int i = 0; i < args.size(); i++) {
                                last = scope.evaluate((ScriptValue) args.get(i));
                                if (last instanceof ControlValue) {
                                    throw new IllegalStateException("ControlValue cannot be in an expression list");
                                }
                            }
                            return last;
                        }
                        case GET: {
                            // The name is an expression that must yield a StringValue; the bound
                            // value comes from lookup.
                            ScriptChecks.requireArgCount(ScriptCommand.GET, 1, args);
                            ScriptValue variable = scope.evaluate((ScriptValue) args.get(0));
                            if (!(variable instanceof StringValue)) {
                                throw new IllegalArgumentException(String.format("Expected string for get var. got %s",
                                        variable.getClass().getCanonicalName()));
                            }
                            return scope.lookup(variable.asString());
                        }
                        case GET_INDEX:
                        case GET_PROPERTY: {
                            // GET_INDEX is checked under the GET_PROPERTY name. Any target or
                            // property that no branch handles yields ScriptValue.UNDEFINED.
                            ScriptChecks.requireArgCount(ScriptCommand.GET_PROPERTY, 2, args);
                            ScriptValue target = scope.evaluate((ScriptValue) args.get(0));
                            ScriptValue property = scope.evaluate((ScriptValue) args.get(1));
                            // An ArrayValue is indexed only when isArrayIndex accepts the
                            // property; otherwise the PropertyHolder and string checks below still
                            // get a chance.
                            if (target instanceof ArrayValue && ScriptChecks.isArrayIndex(property)) {
                                return ((ArrayValue) target).get(property.asNumber().intValue());
                            }
                            if (target instanceof PropertyHolder) {
                                return ((PropertyHolder) target).getProperty(property.asString());
                            }
                            // Strings support "length" and single-character indexing. For "abc",
                            // index 1 gives "b" and "length" gives 3. An index at or past the
                            // length gives ScriptValue.UNDEFINED.
                            if (target instanceof StringValue) {
                                if ("length".equals(property.asString())) {
                                    return new NumberValue((double) target.asString().length());
                                }
                                // The index must pass isArrayIndex and be below the string length
                                // before charAt runs.
                                if (ScriptChecks.isArrayIndex(property) && property.asNumber() < target.asString().length()) {
                                    return new StringValue(String.valueOf(target.asString().charAt(property.asNumber().intValue())));
                                }
                            }
                            break;
                        }
                        case NULL:
                            ScriptChecks.requireArgCount(ScriptCommand.NULL, 0, args);
                            return ScriptValue.NULL;
                        case SET_PROPERTY: {
                            ScriptChecks.requireArgCount(ScriptCommand.SET_PROPERTY, 3, args);
                            // All three operands are evaluated before the target check, so the
                            // value's effects happen even when the call then throws.
                            ScriptValue target = scope.evaluate((ScriptValue) args.get(0));
                            ScriptValue property = scope.evaluate((ScriptValue) args.get(1));
                            ScriptValue value = scope.evaluate((ScriptValue) args.get(2));
                            // ScriptValue.UNDEFINED and ScriptValue.NULL targets throw. Every other target returns the value,
                            // even when nothing was stored, for example on a StringValue.
                            if (target == ScriptValue.UNDEFINED || target == ScriptValue.NULL) {
                                throw new IllegalStateException(String.format("Can't set property %s of %s",
                                        property.asString(), target.asString()));
                            }
                            // List slots are written only for a NumberValue property.
                            if (target instanceof ArrayValue && property instanceof NumberValue) {
                                ((ArrayValue) target).set(property.asNumber().intValue(), value);
                                return value;
                            }
                            if (target instanceof PropertyHolder) {
                                ((PropertyHolder) target).setProperty(property.asString(), value);
                            }
                            return value;
                        }
                        case TYPEOF: {
                            ScriptChecks.requireArgCount(ScriptCommand.TYPEOF, 1, args);
                            ScriptValue value = scope.evaluate((ScriptValue) args.get(0));
                            String type;
                            if (value instanceof UndefinedValue) {
                                type = "undefined";
                            } else if (value instanceof BooleanValue) {
                                type = "boolean";
                            } else if (value instanceof NumberValue) {
                                type = "number";
                            } else if (value instanceof StringValue) {
                                type = "string";
                            } else if (value instanceof ScriptFunction) {
                                type = "function";
                            } else {
                                // A CommandNode or a ControlValue has no typeof name. Every other value not
                                // matched above reports "object".
                                if (value instanceof CommandNode || value instanceof ControlValue) {
                                    throw new IllegalArgumentException(String.format("Unsupported value type %s in typeof",
                                            value));
                                }
                                type = "object";
                            }
                            return new StringValue(type);
                        }
                        case UNDEFINED:
                            ScriptChecks.requireArgCount(ScriptCommand.UNDEFINED, 0, args);
                            // UNDEFINED takes no arguments and yields the UNDEFINED returned after
                            // the switch.
                            break;
                        case VAR:
                            // VAR needs at least one argument. Each argument is evaluated to a
                            // name, and a name that is not a string stops the loop with the
                            // earlier names already declared.
                            ScriptChecks.requireMinArgCount(ScriptCommand.VAR, 1, args);
                            for (ScriptValue element : (ArrayList<ScriptValue>) args) {
                                ScriptValue variable = scope.evaluate(element);
                                if (!(variable instanceof StringValue)) {
                                    throw new IllegalArgumentException(String.format("Expected string for var name. got %s",
                                            variable.getClass().getCanonicalName()));
                                }
                                // Each name is declared with ScriptValue.UNDEFINED as its initial value.
                                scope.declare(variable.asString(), ScriptValue.UNDEFINED);
                            }
                            break;
                        default:
                            ops.throwUnsupported(name);
                            throw null;
                    }
                    // Shared result for CONST, VAR, UNDEFINED and property reads that no branch
                    // answered.
                    return ScriptValue.UNDEFINED;
            }
        }
        // A node that is not a CommandNode is returned unchanged.
        return node;
    }

    // Reads a string for the key in second, caching results and bulk-loading keys with a known prefix.
    public final Object lookupCachedString() {
        // first supplies the Context and second is the key, so each instance looks up one key.
        GservicesContext holder = (GservicesContext) first;
        String key = (String) second;
        ContentResolver contentResolver = holder.context.getContentResolver();
        Object version;
        // All cache state lives in static GservicesCache fields and is guarded by its class lock;
        // the single-key query further down runs outside that lock.
        synchronized (GservicesCache.class) {
            // The first call builds the cache and registers the observer. Later calls drop every
            // cache and issue a new token only when invalidated was set since the last call; getAndSet
            // clears invalidated in the same step.
            if (GservicesCache.strings == null) {
                GservicesCache.invalidated.set(false);
                // Load factor 1.0 lets the map fill its capacity before it resizes.
                GservicesCache.strings = new HashMap<>(16, 1.0F);
                GservicesCache.version = new Object();
                GservicesCache.prefixesLoaded = false;
                contentResolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new GservicesObserver(0));
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                GservicesCache.strings.clear();
                GservicesCache.g.clear();
                GservicesCache.h.clear();
                GservicesCache.i.clear();
                GservicesCache.j.clear();
                GservicesCache.version = new Object();
                GservicesCache.prefixesLoaded = false;
            }
            // The version token is captured here, so results fetched later outside the lock can be
            // checked against it.
            version = GservicesCache.version;
            // containsKey is used rather than a null test, so a key cached with a null value,
            // known to have no row, returns null without another query.
            if (GservicesCache.strings.containsKey(key)) {
                return (String) GservicesCache.strings.get(key);
            }
            // A key with one of the prefixes in PREFIXES is never queried on its own. The first such
            // lookup loads every prefixed key in one query, and after that a miss returns null
            // directly.
            for (String prefix : GservicesCache.PREFIXES) {
                if (key.startsWith(prefix)) {
                    if (!GservicesCache.prefixesLoaded) {
                        // The prefix list is passed as selection arguments; each returned row
                        // gives a key in column 0 and its value in column 1.
                        Cursor cursor = contentResolver.query(GservicesCache.PREFIX_URI, null, null, GservicesCache.PREFIXES, null);
                        HashMap loaded;
                        if (cursor == null) {
                            loaded = null;
                        } else {
                            int count = cursor.getCount();
                            // The map is sized to the row count with load factor 1.0, so loading
                            // the rows does not resize it.
                            loaded = new HashMap<>(count, 1.0F);
                            try {
                                while (cursor.moveToNext()) {
                                    loaded.put(cursor.getString(0), cursor.getString(1));
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        if (loaded != null) {
                            if (!loaded.isEmpty()) {
                                Set keys = loaded.keySet();
                                // Bulk-loaded keys that already have an entry in g, h, i or j are
                                // left out of strings.
                                keys.removeAll(GservicesCache.g.keySet());
                                keys.removeAll(GservicesCache.h.keySet());
                                keys.removeAll(GservicesCache.i.keySet());
                                keys.removeAll(GservicesCache.j.keySet());
                            }
                            if (!loaded.isEmpty()) {
                                // When strings is still empty, the loaded map is adopted as strings, so
                                // nothing is copied.
                                if (GservicesCache.strings.isEmpty()) {
                                    GservicesCache.strings = loaded;
                                } else {
                                    GservicesCache.strings.putAll(loaded);
                                }
                            }
                            // prefixesLoaded is set only after a non-null cursor, so a failed bulk query is
                            // retried on the next prefixed lookup.
                            GservicesCache.prefixesLoaded = true;
                        }
                        if (GservicesCache.strings.containsKey(key)) {
                            return (String) GservicesCache.strings.get(key);
                        }
                    }
                    // A prefixed key the cache does not hold returns null here, with no single-key
                    // query and no cache entry.
                    return null;
                }
            }
        }
        // Keys without a known prefix are queried one at a time; a null cursor returns null and
        // caches nothing.
        Cursor cursor = contentResolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{key}, null);
        if (cursor == null) {
            return null;
        }
        String value = null;
        boolean found;
        try {
            // No row means the key is absent, which is cached as null when the version is
            // unchanged.
            found = cursor.moveToFirst();
            if (!found) {
                synchronized (GservicesCache.class) {
                    // GservicesCache.version is a token that is replaced on every reset. A result fetched
                    // outside the lock is cached only if the token is unchanged, so data read
                    // before a reset is never stored after it.
                    if (version == GservicesCache.version) {
                        GservicesCache.strings.put(key, null);
                    }
                }
            } else {
                // Column 1 of the row holds the value.
                value = cursor.getString(1);
            }
        } finally {
            cursor.close();
        }
        if (!found) {
            return null;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        // The fetched value is returned even when the cache was reset in the meantime; only the
        // cache write is skipped.
        synchronized (GservicesCache.class) {
            if (version == GservicesCache.version) {
                GservicesCache.strings.put(key, value);
            }
            return value;
        }
    }

    /**
     * Maps every command the group lists, by its toString text, to that group. A name already
     * present is overwritten, so later registrations win, and first must already hold a Map.
     */
    public final void registerOperations(OperationGroup operations) {
        for (ScriptCommand command : operations.commands) {
            String commandName = command.toString();
            ((Map) first).put(commandName, operations);
        }
    }

    /**
     * Kind 26 builds a new PackController from freshly fetched sources on each call, and kind 27
     * applies one session update bundle. Any other kind returns the newest session for each
     * requested pack name.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 26: {
                Context context = ((ContextSource) first).call();
                Object progressStore = ((ValueSource) second).call();
                return new PackController(context, (PackProgressStore) progressStore);
            }
            case 27: {
                SessionManager manager = (SessionManager) first;
                Bundle bundle = (Bundle) second;
                // Bundle.getInt returns 0 when the key is missing, so a bundle without a session
                // id is rejected with FALSE.
                int sessionId = bundle.getInt("session_id");
                if (sessionId == 0) {
                    return Boolean.FALSE;
                }
                HashMap sessions = manager.sessions;
                Integer sessionKey = sessionId;
                if (sessions.containsKey(sessionKey)) {
                    PackState packState = manager.getSession(sessionId).packState;
                    int status = bundle.getInt(BundleKeys.packKey("status", packState.packName));
                    // isStaleTransition weighs the stored status against the incoming one. A stale
                    // update keeps the stored status and makes the client call that matches it: 4
                    // completes the session, 5 fails it and 6 cancels the pack.
                    boolean stale = ParcelReader.isStaleTransition(packState.status, status);
                    String packName = packState.packName;
                    if (stale) {
                        SessionManager.logger.write(Log.DEBUG, "Found stale update for session %s with status %d.",
                                new Object[]{sessionKey, packState.status});
                        int previousStatus = packState.status;
                        DeferredValue clientSource = manager.clientSource;
                        if (previousStatus == 4) {
                            ((PackSessionClient) ((CachedSource) clientSource).call()).completeSession(sessionId, packName);
                        } else if (previousStatus == 5) {
                            ((PackSessionClient) ((CachedSource) clientSource).call()).failSession(sessionId);
                        } else if (previousStatus == 6) {
                            ((PackSessionClient) ((CachedSource) clientSource).call())
                                    .cancelPacks(Arrays.asList(new String[]{packName}));
                        }
                    } else {
                        // The new status is stored first. Statuses 4, 5 and 6 schedule a
                        // SessionUpdateTask and reset the pack's progress to 0.0 under the store's
                        // lock, and any other status marks chunks as below.
                        packState.status = status;
                        if (status == 5 || status == 6 || status == 4) {
                            manager.runLocked(new SessionUpdateTask(manager, sessionId, 1));
                            PackProgressStore progressStore = manager.progressStore;
                            synchronized (progressStore) {
                                progressStore.progress.put(packName, 0.0);
                            }
                        } else {
                            for (SliceState slice : (List<SliceState>) packState.slices) {
                                List intents = bundle.getParcelableArrayList(
                                        BundleKeys.sliceKey("chunk_intents", packName, slice.sliceId));
                                if (intents != null) {
                                    // Intent i belongs to chunk i of the slice, and a chunk is
                                    // enabled when its intent carries a data Uri.
                                    for (int i = 0; i < intents.size(); i++) {
                                        if (intents.get(i) != null && ((Intent) intents.get(i)).getData() != null) {
                                            ((KeepAliveFlag) slice.chunks.get(i)).enabled = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An unknown session id builds a new session from bundle keys. Each key name
                    // is made from the pack name and, for slice data, also the slice id.
                    String packName = SessionManager.getPackName(bundle);
                    long packVersion = bundle.getLong(BundleKeys.packKey("pack_version", packName));
                    int status = bundle.getInt(BundleKeys.packKey("status", packName));
                    long totalBytes = bundle.getLong(BundleKeys.packKey("total_bytes_to_download", packName));
                    ArrayList<String> sliceIds = bundle.getStringArrayList(BundleKeys.packKey("slice_ids", packName));
                    ArrayList slices = new ArrayList<>();
                    // A missing slice list and missing chunk intents both become empty lists, so a
                    // bundle with no slice data yields a pack with no slices.
                    for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                        List intents = bundle.getParcelableArrayList(BundleKeys.sliceKey("chunk_intents", packName, sliceId));
                        ArrayList chunks = new ArrayList<>();
                        if (intents == null) {
                            intents = Collections.emptyList();
                        }
                        for (Intent intent : (List<Intent>) intents) {
                            // Each chunk flag starts enabled exactly when its intent is non-null.
                            chunks.add(new KeepAliveFlag(intent != null));
                        }
                        String hash = bundle.getString(BundleKeys.sliceKey("uncompressed_hash_sha256", packName, sliceId));
                        long size = bundle.getLong(BundleKeys.sliceKey("uncompressed_size", packName, sliceId));
                        int patchFormat = bundle.getInt(BundleKeys.sliceKey("patch_format", packName, sliceId), 0);
                        SliceState slice;
                        // A non-zero patch format is stored with compression format 0. Otherwise
                        // the compression format is read and the patch format stored as 0, so at
                        // most one of the two is non-zero.
                        if (patchFormat != 0) {
                            slice = new SliceState(sliceId, hash, size, chunks, 0, patchFormat);
                        } else {
                            int compressionFormat = bundle.getInt(
                                    BundleKeys.sliceKey("compression_format", packName, sliceId), 0);
                            slice = new SliceState(sliceId, hash, size, chunks, compressionFormat, 0);
                        }
                        slices.add(slice);
                    }
                    PackState packState = new PackState(packName, packVersion, status, totalBytes, slices);
                    // app_version_code reads as 0 when absent. The session is stored under its id,
                    // so later bundles with this id take the known-session path above.
                    PackSlice session = new PackSlice(sessionId, bundle.getInt("app_version_code"), packState);
                    sessions.put(sessionId, session);
                }
                // TRUE is returned for every bundle with a non-zero id, stale ones included.
                return Boolean.TRUE;
            }
            default: {
                SessionManager manager = (SessionManager) first;
                List packNames = (List) second;
                // For each requested pack name keeps the session with the highest id: sessions 3
                // and 7 for one pack leave 7. An absent entry counts as id -1, so a session with
                // id -1 or lower is never picked.
                HashMap latest = new HashMap<>();
                for (PackSlice session : manager.sessions.values()) {
                    String packName = session.packState.packName;
                    if (packNames.contains(packName)) {
                        PackSlice known = (PackSlice) latest.get(packName);
                        if ((known == null ? -1 : known.sessionId) < session.sessionId) {
                            latest.put(packName, session);
                        }
                    }
                }
                return latest;
            }
        }
    }

    /**
     * Kind-19 loop binding: each value gets a fresh child of the Scope in first, with the name in
     * second declared to that value, so iterations do not share a binding.
     */
    @Override
    public final Scope scopeFor(ScriptValue value) {
        Scope scope = ((Scope) first).createChild();
        scope.declare((String) second, value);
        return scope;
    }

    /**
     * Passes the result to the handler in second with true as its first argument, along with
     * status, error and response.
     */
    @Override
    public final void onLogEvent(String url, int status, Throwable error, byte[] response, Map headers) {
        ((UploadHandler) second).onUploadResult(true, status, error, response);
    }

    /**
     * Kind 5 lets the ViewPager apply the insets itself, then dispatches the same insets to every
     * page and keeps, per side, the smallest inset any page left. The default branch pads a bottom
     * sheet from stored settings.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 5: {
                WindowInsets platformInsets = insets.toWindowInsets();
                if (platformInsets != null) {
                    WindowInsets applied = view.onApplyWindowInsets(platformInsets);
                    // The platform result replaces the compat insets only when it differs by
                    // equals.
                    if (!applied.equals(platformInsets)) {
                        insets = WindowInsetsCompat.toWindowInsetsCompat(applied);
                    }
                }
                // Consumed insets are returned without reaching the pages.
                if (!insets.isConsumed()) {
                    Rect rect = (Rect) first;
                    rect.left = insets.getSystemWindowInsetLeft();
                    rect.top = insets.getSystemWindowInsetTop();
                    rect.right = insets.getSystemWindowInsetRight();
                    rect.bottom = insets.getSystemWindowInsetBottom();
                    int childCount = ((ViewPager) second).getChildCount();
                    // Each page receives the pager's full insets, not what the previous page left.
                    // With a top inset of 48 and pages that return 0 and 48, rect.top becomes 0
                    // and the pager reports a top inset of 0.
                    for (int i = 0; i < childCount; i++) {
                        WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager) second).getChildAt(i), insets);
                        rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                        rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                        rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                        rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
                    }
                    // The smallest values replace the system window insets in the result this
                    // method returns.
                    insets = insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return insets;
            }
            default: {
                // first holds the sheet settings and behavior, and second holds padding captured
                // from the view, so each dispatch adds insets to that fixed base instead of to
                // padding that already includes them.
                SheetInsetsConfig config = (SheetInsetsConfig) first;
                ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) second;
                int start = padding.start;
                int end = padding.end;
                int bottom = padding.bottom;
                BottomSheetInsets behavior = config.behavior;
                // The top inset is recorded on every dispatch, whatever flags are set.
                behavior.insetTop = insets.getSystemWindowInsetTop();
                boolean rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
                int paddingBottom = view.getPaddingBottom();
                int paddingLeft = view.getPaddingLeft();
                int paddingRight = view.getPaddingRight();
                boolean padBottom = behavior.paddingBottomSystemWindowInsets;
                // With padBottom set, the bottom inset is stored on the behavior and added to the
                // base bottom padding; otherwise the view's current bottom padding is kept.
                if (padBottom) {
                    paddingBottom = (behavior.insetBottom = insets.getSystemWindowInsetBottom()) + bottom;
                }
                if (behavior.paddingLeftSystemWindowInsets) {
                    // Left and right swap their base in right-to-left layouts. In LTR with start
                    // 16 and a left inset of 24 the left padding is 40, while in RTL the left side
                    // adds the end padding instead.
                    paddingLeft = insets.getSystemWindowInsetLeft() + (rtl ? end : start);
                }
                if (behavior.paddingRightSystemWindowInsets) {
                    paddingRight = insets.getSystemWindowInsetRight() + (rtl ? start : end);
                }
                // Top padding is left as it is; the top inset goes only into behavior.insetTop.
                view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
                if (config.useGestureInsets) {
                    behavior.gestureInsetBottom = insets.getMandatorySystemGestureInsets().bottom;
                }
                // The peek height is recomputed only when bottom padding or gesture insets are in
                // use.
                if (padBottom || config.useGestureInsets) {
                    behavior.updatePeekHeight();
                }
                return insets;
            }
        }
    }

    /**
     * Appends one key=value text in call order for toString; the value comes first in the
     * arguments, so addEntry(5, "x") adds x=5.
     */
    public final void addEntry(Object value, String key) {
        ((List) first).add(key + "=" + value);
    }

    /**
     * SQLite throws when adding a column that already exists, so the exception is caught and
     * logged as a warning; this lets queryTimelines call it on every read.
     */
    public final void addNotificationColumn() {
        openDatabase();
        try {
            ((SQLiteDatabase) second).execSQL("ALTER TABLE loveTimeline ADD COLUMN notificationId VARCHAR");
        } catch (SQLiteException e) {
            Log.w("DatabaseHelper", "Altering loveTimeline: " + e.getMessage());
        }
    }

    /**
     * Opens the database into second unless second already holds an open one. Insert helpers that
     * do not call this rely on second already holding a SQLiteDatabase.
     */
    public final void openDatabase() {
        // A closed database, or a slot holding something other than a SQLiteDatabase, is replaced
        // by a fresh one opened through the Context in first, which must therefore be set.
        if (second instanceof SQLiteDatabase && ((SQLiteDatabase) second).isOpen()) {
            return;
        }
        second = ((Context) first).openOrCreateDatabase("LovelyDays", Context.MODE_PRIVATE, null);
    }

    /**
     * Builds a new StoreOpener on every call from the Context and configuration that the two
     * providers return.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((oblanex.ValueSource) first).get();
        Object config = ((oblanex.ValueSource) second).get();
        return new StoreOpener(context, (StoreConfig) config);
    }

    /**
     * Reads every row of backgroundEffect in whatever order SQLite returns them, since the query
     * has no ORDER BY; a flag column counts as true only when it holds 1.
     */
    public final ArrayList queryEffects() {
        openDatabase();
        ArrayList list = new ArrayList<>();
        Cursor cursor = ((SQLiteDatabase) second).rawQuery("SELECT * FROM backgroundEffect", null);
        int idIndex = cursor.getColumnIndex("id");
        int effectNameIndex = cursor.getColumnIndex("effectName");
        int imageColorIndex = cursor.getColumnIndex("imageColor");
        int isLockedIndex = cursor.getColumnIndex("isLocked");
        int isSelectedIndex = cursor.getColumnIndex("isSelected");
        int iconIndex = cursor.getColumnIndex("icon");
        while (cursor.moveToNext()) {
            BackgroundEffect backgroundEffect = new BackgroundEffect();
            backgroundEffect.id = cursor.getLong(idIndex);
            backgroundEffect.effectName = cursor.getString(effectNameIndex);
            backgroundEffect.imageColor = cursor.getInt(imageColorIndex);
            backgroundEffect.isLocked = cursor.getInt(isLockedIndex) == 1;
            backgroundEffect.isSelected = cursor.getInt(isSelectedIndex) == 1;
            backgroundEffect.icon = cursor.getInt(iconIndex);
            list.add(backgroundEffect);
        }
        cursor.close();
        return list;
    }

    /**
     * A successful result whose bundle has the google.messenger key causes the bundle in second to
     * be sent through the client, and the continuation of that send is returned. Failures and
     * other results return the original task.
     */
    @Override
    public final Object handleResult(Task operation) {
        MessengerClient client = (MessengerClient) first;
        Bundle bundle = (Bundle) second;
        if (operation.isSuccessful()) {
            Bundle result = (Bundle) operation.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                operation = client.send(bundle).continueWith(InlineExecutor.INSTANCE, LogCallback.INSTANCE);
            }
        }
        return operation;
    }

    /**
     * Creates loveTimeline if absent and adds notificationId before reading, so the query works on
     * a new database and on a table that lacks that column.
     */
    public final ArrayList<TimeLineEntry> queryTimelines() {
        openDatabase();
        ArrayList list = new ArrayList<>();
        ((SQLiteDatabase) second).execSQL("CREATE TABLE IF NOT EXISTS loveTimeline (id INTEGER PRIMARY KEY, title VARCHAR, startDate VARCHAR, icon INT)");
        addNotificationColumn();
        Cursor cursor = ((SQLiteDatabase) second).rawQuery("SELECT * FROM loveTimeline", null);
        int idIndex = cursor.getColumnIndex("id");
        int titleIndex = cursor.getColumnIndex("title");
        int startDateIndex = cursor.getColumnIndex("startDate");
        int iconIndex = cursor.getColumnIndex("icon");
        int notificationIdIndex = cursor.getColumnIndex("notificationId");
        while (cursor.moveToNext()) {
            // id is read with getInt and boxed into the entry, which updateTimeline later uses in
            // its WHERE clause.
            list.add(new TimeLineEntry(Integer.valueOf(cursor.getInt(idIndex)), cursor.getString(titleIndex), cursor.getString(startDateIndex), cursor.getInt(iconIndex), cursor.getString(notificationIdIndex)));
        }
        cursor.close();
        return list;
    }

    /**
     * specialDay is not created here, so the table must already exist. Each row becomes a
     * SpecialDayItem whose constructor receives icon before dayCategory.
     */
    public final ArrayList querySpecialDays() {
        openDatabase();
        ArrayList list = new ArrayList<>();
        Cursor cursor = ((SQLiteDatabase) second).rawQuery("SELECT * FROM specialDay", null);
        int notificationIdIndex = cursor.getColumnIndex("notificationId");
        int dayTitleIndex = cursor.getColumnIndex("dayTitle");
        int startDateIndex = cursor.getColumnIndex("startDate");
        int dayCategoryIndex = cursor.getColumnIndex("dayCategory");
        int iconIndex = cursor.getColumnIndex("icon");
        int reminderFrequencyIndex = cursor.getColumnIndex("reminderFrequency");
        int isAutomaticallyGeneratedIndex = cursor.getColumnIndex("isAutomaticallyGenerated");
        while (cursor.moveToNext()) {
            list.add(new SpecialDayItem(cursor.getString(notificationIdIndex), cursor.getString(dayTitleIndex), cursor.getString(startDateIndex), cursor.getInt(iconIndex), cursor.getInt(dayCategoryIndex), cursor.getInt(reminderFrequencyIndex), cursor.getInt(isAutomaticallyGeneratedIndex) == 1));
        }
        cursor.close();
        return list;
    }

    /**
     * Reads every theme row; id is boxed as a Long, and resetThemes uses it to write each row
     * back.
     */
    public final ArrayList queryThemes() {
        openDatabase();
        ArrayList list = new ArrayList<>();
        Cursor cursor = ((SQLiteDatabase) second).rawQuery("SELECT * FROM theme", null);
        int idIndex = cursor.getColumnIndex("id");
        int isFromServerIndex = cursor.getColumnIndex("isFromServer");
        int isLockedIndex = cursor.getColumnIndex("isLocked");
        int isSelectedIndex = cursor.getColumnIndex("isSelected");
        int nameIndex = cursor.getColumnIndex("name");
        while (cursor.moveToNext()) {
            list.add(new WallpaperItem(Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(isFromServerIndex) == 1, cursor.getInt(isLockedIndex) == 1, cursor.getInt(isSelectedIndex) == 1, cursor.getString(nameIndex)));
        }
        cursor.close();
        return list;
    }

    public final void insertEffect(BackgroundEffect backgroundEffect) {
        ((SQLiteDatabase) second).insert("backgroundEffect", null, effectToValues(backgroundEffect));
    }

    // Moves the automatically generated anniversary to the new date, or creates it if missing.
    public final void upsertSpecialDay(String startDate, ArrayList specialDays) {
        // Only the list passed in is searched, not the table. The first automatically generated
        // item found is updated by its notificationId and the loop stops, so at most one row
        // changes.
        Iterator it = specialDays.iterator();
        boolean updated = false;
        while (it.hasNext()) {
            SpecialDayItem day = (SpecialDayItem) it.next();
            if (!day.isAutomaticallyGenerated) {
                continue;
            }
            // Writes go through the shared getInstance helper rather than this instance's
            // database, which requires first to hold a Context.
            DatabaseHelper helper = getInstance((Context) first);
            helper.openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("startDate", startDate);
            ((SQLiteDatabase) helper.second).update("specialDay", contentValues, "notificationId= ?",
                    new String[]{String.valueOf(day.notificationId)});
            updated = true;
            break;
        }
        if (!updated) {
            // A new random UUID becomes the notificationId, the key a later update matches on.
            String uuid = UUID.randomUUID().toString();
            // The row gets the localized anniversary title and isAutomaticallyGenerated 1, which
            // is what the loop above checks once the rows are read back into items.
            String title = ((Context) first).getResources().getString(R.string.OurAnniversary);
            DatabaseHelper helper = getInstance((Context) first);
            helper.openDatabase();
            ContentValues newValues = new ContentValues();
            newValues.put("notificationId", uuid);
            newValues.put("dayTitle", title);
            newValues.put("startDate", startDate);
            newValues.put("dayCategory", Integer.valueOf(1));
            newValues.put("icon", Integer.valueOf(R.drawable.like));
            newValues.put("reminderFrequency", Integer.valueOf(3));
            newValues.put("isAutomaticallyGenerated", Integer.valueOf(1));
            ((SQLiteDatabase) helper.second).insert("specialDay", null, newValues);
        }
    }

    public final void insertTheme(WallpaperItem wallpaper) {
        ((SQLiteDatabase) second).insert("theme", null, themeToValues(wallpaper));
    }

    public final void postResult(LoadResult result) {
        // Status 0 posts a success notifier carrying the value; any other status posts a failure
        // notifier with that status. Both run later on the handler's thread, not inside this call.
        int status = result.status;
        if (status == 0) {
            LoadListener listener = (LoadListener) first;
            ((Handler) second).post(new SuccessNotifier(this, listener, result.value, 0));
        } else {
            LoadListener listener = (LoadListener) first;
            ((Handler) second).post(new FailureNotifier(this, listener, status, 1));
        }
    }

    @Override
    public final String toString() {
        // Kinds other than 16 use Object.toString.
        if (kind != 16) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(100);
        sb.append(second.getClass().getSimpleName());
        sb.append('{');
        int size = ((List) first).size();
        // Entries are joined with a comma and space only between items: with an owner of class
        // Item and entries a=1 and b=2, the text is Item{a=1, b=2}.
        for (int i = 0; i < size; i++) {
            sb.append((String) ((List) first).get(i));
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public final void setCardPadding(int left, int top, int right, int bottom) {
        // The shadow bounds are recorded first, and the card's padding is then set to the shadow
        // plus the content padding on each side, so a left shadow of 4 with content padding 8
        // gives 12.
        CardViewPadding.shadowBounds((CardView) second).set(left, top, right, bottom);
        Rect p = CardViewPadding.contentPadding((CardView) second);
        CardViewPadding.setPadding((CardView) second, left + p.left, top + p.top, right + p.right, bottom + p.bottom);
    }

    /**
     * The row is matched by the id written into the WHERE text, so id 5 becomes id= '5'; a null id
     * fails on intValue with NullPointerException.
     */
    public final void updateTimeline(TimeLineEntry timeLine) {
        openDatabase();
        ContentValues contentValues = timelineToValues(timeLine);
        ((SQLiteDatabase) second).update("loveTimeline", contentValues, "id= '" + timeLine.id.intValue() + "'", null);
    }

    public final void resetThemes() {
        openDatabase();
        // Each theme is read, its selection is cleared and its row is rewritten by id, one UPDATE
        // per theme: three themes cause three updates.
        for (WallpaperItem wallpaper : (ArrayList<WallpaperItem>) queryThemes()) {
            wallpaper.isSelected = false;
            ContentValues contentValues = themeToValues(wallpaper);
            ((SQLiteDatabase) second).update("theme", contentValues, "id= '" + wallpaper.id + "'", null);
        }
    }

    // Returns the cached status for the module's version, computing and caching it when absent.
    public final int resolveCachedValue(Context context, Api.Client module) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(module);
        int version = module.getMinApkVersion();
        // -1 marks a version not yet cached.
        int status = ((SparseIntArray) first).get(version, -1);
        if (status == -1) {
            status = 0;
            int i = 0;
            while (true) {
                // On a miss, a cached newer version with status 0 makes this version 0 as well,
                // with no availability call. With {20: 0} cached, version 15 gives 0, while
                // version 25 asks the availability checker.
                if (i >= ((SparseIntArray) first).size()) {
                    status = -1;
                    break;
                }
                int cachedVersion = ((SparseIntArray) first).keyAt(i);
                if (cachedVersion > version && ((SparseIntArray) first).get(cachedVersion) == 0) {
                    break;
                }
                i++;
            }
            // The availability checker is asked only when the scan found nothing, and the status
            // is cached under this version either way.
            if (status == -1) {
                status = ((GoogleApiAvailabilityLight) second).isGooglePlayServicesAvailable(context, version);
            }
            ((SparseIntArray) first).put(version, status);
            return status;
        }
        return status;
    }

    public final void notifyListeners(boolean all, Status status) {
        HashMap pending;
        // Both maps are copied under their own locks and handled outside them, so the callbacks do
        // not run while a lock is held and changes during the loops cannot disturb iteration.
        synchronized ((Map) first) {
            pending = new HashMap<>((Map) first);
        }
        HashMap sinks;
        synchronized ((Map) second) {
            sinks = new HashMap<>((Map) second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            // With all set every entry is failed; otherwise only entries whose Boolean flag is
            // true.
            if (all || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        // trySetException leaves an already completed task unchanged, so sources that finished
        // earlier are passed over without error.
        for (Map.Entry entry : (Set<Map.Entry>) sinks.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }
}
