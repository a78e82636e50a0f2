/*
 * Orders BoxUserInfo by ascending userId, used to sort the selection before install.
 */
package com.zenberia.app.ui.install.select

import unnamed.BoxUserInfo

class UserIdComparator : Comparator<BoxUserInfo> {
    override fun compare(left: BoxUserInfo, right: BoxUserInfo): Int {
        return compareValues(left.userId, right.userId)
    }

}
