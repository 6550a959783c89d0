/*
 * A contract with one method whose implementations return a mutable StringBuilder.
 */
package app.notification

interface NotificationFilter {
    fun recentUninteractedWithNotificationsWhere(): StringBuilder
}
