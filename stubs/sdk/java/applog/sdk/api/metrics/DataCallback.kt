// Stand-in for AppLog SDK types (no registry serves them) that applog.api.AppLogApi names.
package applog.sdk.api.metrics

interface DataCallback

interface MetricsConfig
