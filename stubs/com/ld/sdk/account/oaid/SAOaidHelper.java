// Stand-in for the LD account SDK's OAID helper (com.ld.sdk.account.oaid, over the MSA SDK; not served):
// answers this install's anonymous advertising id, kept in SharedPreferences.
package com.ld.sdk.account.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SAOaidHelper {
    public static synchronized String getOpenAdIdentifier(Context context) {
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
