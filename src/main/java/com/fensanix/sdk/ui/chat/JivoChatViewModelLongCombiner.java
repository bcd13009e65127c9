/*
 * Two-argument callback that casts both inputs to Long and returns what
 * JivoChatViewModel.combineLongs makes of them.
 */
package com.fensanix.sdk.ui.chat;

import kotlin.jvm.functions.Function2;

/**
 * Лямбда, комбинирующая два значения Long.
 */
public final class JivoChatViewModelLongCombiner implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return JivoChatViewModel.combineLongs((Long) obj, (Long) obj2);
    }
}
