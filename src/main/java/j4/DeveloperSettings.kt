package j4

// The developer settings bindings of developerSettingsModule. Nothing in the app resolves them:
// they serve the maker's debug tooling, which is not part of this app.

interface c_2

class d_2 : c_2

interface e_2

class f_2 : e_2
