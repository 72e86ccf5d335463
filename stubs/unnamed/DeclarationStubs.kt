// Stand-ins for types only named by declarations: Compose's MeasureScope and a layout scope, androidx.activity's ActivityResultLauncher base, the registry and contract.
package unnamed

interface Keyed

interface Scope

abstract class RequestBase

interface RequestScope

class TextCompareKt
