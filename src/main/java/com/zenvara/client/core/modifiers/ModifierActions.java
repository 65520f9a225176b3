/*
 * Contract for running a supplied Function0 action, plus NO_OP, a shared NoOp singleton.
 */
package com.zenvara.client.core.modifiers;

import kotlin.jvm.functions.Function0;

public interface ModifierActions {

    NoOp NO_OP = NoOp.INSTANCE;

    final class NoOp {

        static final NoOp INSTANCE = new NoOp();

        private NoOp() {
        }

    }

    void runAction(Function0 action);

}
