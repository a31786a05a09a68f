// Stand-in for an AppLog SDK type (no registry serves it) that applog.api.AppLogApi names.
package applog.sdk.api.network

interface NetworkClient
