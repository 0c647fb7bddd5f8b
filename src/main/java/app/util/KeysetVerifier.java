/*
 * Loads and caches a keyset handle and bundles small callbacks: a Signature factory, a setter that
 * stores a saved-state owner on a view, a filter that collects non-empty strings, and d_5, which
 * calls d0 on a p_2. verifyKeyset reads a keyset string from l_2.d.c.a keyed by fq.h2 or, failing
 * that, from a method obtained through its sa argument. It parses the string, registers each
 * key-type catalogue listed by v12.a whose name is not one of eight built-in names, and stores the
 * resulting handle in the static keysetHandle. Once that field is set, later calls skip all work.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import com.cydavio.doorlockscreen.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;

import p2.a22;
import p2.bk2;
import p2.dz1;
import p2.fq;
import p2.fr;
import p2.fz0;
import p2.g72;
import p2.hg;
import p2.iz1;
import p2.kk;
import p2.mm1;
import p2.rz1;
import p2.sa;
import p2.v12;
import p2.vy1;
import p2.xp0;
import p2.y52;
import p2.y6;
import p2.yp;
import p2.yy1;

import q1.l_2;

import r1.p_2;

public final class KeysetVerifier implements hg, g72, xp0, bk2 {
    /**
     * Written by verifyKeyset and left null after any failure, so the next call tries again.
     */
    public static yy1 keysetHandle;

    public static final KeysetVerifier INSTANCE =
            new KeysetVerifier();

    public static final fz0 FACTORY_HOLDER =
            new fz0(0);

    public static final kk LIST_HOLDER =
            new kk(4);

    public static final mm1 REGISTRY_HOLDER =
            new mm1(0);

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final KeysetVerifier SECOND_INSTANCE = new KeysetVerifier();


    /**
     * Returns true at once when a handle is cached. Exceptions from the reflective call are not
     * caught and reach the caller, while parse and GeneralSecurityException failures return false.
     */
    public static boolean verifyKeyset(sa obfuscator) throws IllegalAccessException, InvocationTargetException {

        boolean successResult = true;

        boolean failureResult = false;

        if (keysetHandle != null) {
            return successResult;
        }

        yp key = fq.h2;

        String keysetStr = (String) l_2.d.c.a(key);

        if (keysetStr == null || keysetStr.length() == 0) {

            keysetStr = null;

            if (obfuscator != null) {

                Method method = obfuscator.c("kbdrv8tsziKs0Eek7BsM4U0iKocTYc9jJCZMuz5pfY858GShsX2u88zYbIs2mx+G",
                        "XcryxQHEcO2NLi7jWtJQeOEAAGF+i46DQLx722/7X2w=");

                if (method != null) {
                    keysetStr = (String) method.invoke(null);
                }
            }

            if (keysetStr == null) {
                return failureResult;
            }
        }

        boolean isJsonKeyset = true;

        byte[] keysetBytes;

        try {
            // y6.j receives the isJsonKeyset flag as true; an IllegalArgumentException here
            // returns false.
            keysetBytes = y6.j(keysetStr, isJsonKeyset);

        } catch (IllegalArgumentException e) {
            return failureResult;
        }

        try {

            dz1 keysetManager = iz1.c(keysetBytes);

            for (y52 keyTypeEntry : (List<y52>) v12.a.x()) {

                // Each entry must carry a non-empty type_url, primitive_name and catalogue_name,
                // read through y, x and w. Any gap throws and is caught below, returning false.
                if (keyTypeEntry.y().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                }

                if (keyTypeEntry.x().isEmpty()) {
                    throw new GeneralSecurityException("Missing primitive_name.");
                }

                if (keyTypeEntry.w().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                }

                // Entries naming one of the eight built-in catalogue names are skipped. Any other
                // name is looked up with rz1.a, and its results go to rz1.i and to rz1.g together
                // with the entry's z value.
                if (!keyTypeEntry.w().equals("TinkAead") &&
                        !keyTypeEntry.w().equals("TinkMac") &&
                        !keyTypeEntry.w().equals("TinkHybridDecrypt") &&
                        !keyTypeEntry.w().equals("TinkHybridEncrypt") &&
                        !keyTypeEntry.w().equals("TinkPublicKeySign") &&
                        !keyTypeEntry.w().equals("TinkPublicKeyVerify") &&
                        !keyTypeEntry.w().equals("TinkStreamingAead") &&
                        !keyTypeEntry.w().equals("TinkDeterministicAead")) {

                    vy1 catalogue = rz1.a(keyTypeEntry.w());
                    rz1.i(catalogue.zza());
                    rz1.g(catalogue.b(), keyTypeEntry.z());
                }
            }

            // Runs after every listed entry has been processed and before the handle is requested
            // from keysetManager.
            rz1.i(new a22());

            Class<yy1> handleClass = yy1.class;

            keysetHandle = (yy1) keysetManager.c(handleClass);

            // A null from c still counts as failure and leaves the cache empty.
            return keysetHandle != null;

        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Stores savedStateOwner as a view tag under view_tree_saved_state_registry_owner, so it can
     * be read back from the view by that id.
     */
    public static void setSavedStateOwner(View owner, SavedStateRegistryOwner savedStateOwner) {
        owner.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }

    public static void addNonEmpty(List list, fr entry) {
        String string = (String) entry.e();
        // TextUtils.isEmpty treats both null and the empty string as empty, so neither is added.
        if (!TextUtils.isEmpty(string)) {
            list.add(string);
        }
    }

    /**
     * A null provider falls back to Signature.getInstance without one, letting the platform pick
     * any provider that supports algorithm; NoSuchAlgorithmException passes to the caller.
     */
    @Override
    public Object a(String algorithm, Provider provider)
            throws NoSuchAlgorithmException {
        if (provider == null) {
            return Signature.getInstance(algorithm);
        }
        return Signature.getInstance(algorithm, provider);
    }

    @Override
    public void d_5(Object obj) {
        ((p_2) obj).d0();
    }
}
