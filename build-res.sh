#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources) from the project dir.
# Usage: build-res.sh <target-dir> <app-package>
# Needs: target/aars-main.txt, target/aars-test.txt (':'-separated .aar paths
# from maven-dependency-plugin:build-classpath), apt packages aapt,
# android-framework-res, unzip, python3.
# Produces:
#   target/classes/            classes.jar (+ libs/*.jar) of every compile/runtime AAR
#   target/test-classes/       same for test-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/r R.java for the app package + every AAR package with resources
#   target/app-res.apk         compiled resources + manifest (+ assets) for Robolectric
set -eu
T=$1
PKG=$2
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r

# up to date? (build-classpath only rewrites the aars-*.txt lists when they change)
if [ -f "$T/app-res.apk" ] && [ -d "$GEN" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml \
     "$T/aars-main.txt" "$T/aars-test.txt" "$0" -newer "$T/app-res.apk" 2>/dev/null | head -1)" ]; then
  [ -d src/main/assets ] && [ -n "$(find src/main/assets -newer "$T/app-res.apk" | head -1)" ] || {
    echo "build-res.sh: up to date"; exit 0; }
fi

rm -rf "$T/aar" "$GEN" "$T/app-res-src"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes"
: > "$T/aar/rlibs.txt"

SRES=""      # -S args for AAR res dirs (first = highest priority)

# unpack <list-file> <classes-dir> <collect-res: yes|no>
unpack() {
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d"
    # exit code 11 = some pattern had no match (e.g. no res/ or libs/)
    unzip -qq -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
    [ "$3" = yes ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      SRES="$SRES -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then   # library has resources: it needs an R class (package from its manifest)
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      echo "$p $d/R.txt" >> "$T/aar/rlibs.txt"
    fi
  done
}
unpack "$T/aars-main.txt" "$T/classes" yes
unpack "$T/aars-test.txt" "$T/test-classes" no   # only the test-only ones are left

# app res: work on a copy so the sources stay untouched
cp -r src/main/res "$T/app-res-src"

# Rewrite (in place, on the copies) what aapt v1 + the API-29 framework-res reject:
#  all files:  @macro/m -> the macro's value (aapt2 <macro>, material >= 1.9)
#              @android:color/NEW -> #ff808080 (API 31+ system_* palette: material's -v31 dynamic colours)
#  values:     <macro ..>..</macro> dropped;  <id name="x"/> -> <item type="id" name="x"/>
#              <attr format=".." name="android:y"> -> no format (format re-declared on a framework attr)
#              <attr name="android:NEW"/>, <item name="android:NEW">..</item> dropped (NEW = framework attr
#              not public in API 29, e.g. android:lStar (31))
#              <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item> (fraction)
#  other xml:  android:NEW="..." attributes dropped;  "@id/x" -> "@+id/x" (aapt v1 has no id pre-pass)
# shellcheck disable=SC2086
python3 - "$AAPT" "$FW" "$T/app-res-src" $(echo $SRES | sed 's/-S //g') <<'EOF'
import os, re, subprocess, sys
aapt, fwapk, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run([aapt, 'dump', 'resources', fwapk], capture_output=True, text=True, check=True).stdout
fw = set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+): flags=0x40000000', dump))
files = [os.path.join(r, f) for d in dirs for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
isval = lambda p: os.path.basename(os.path.dirname(p)).startswith('values')
macro, n = {}, {}
for p in filter(isval, files):
    macro.update(re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(p, encoding='utf-8').read(), re.S))
def sub_macro(s):
    for _ in range(10):
        s2 = re.sub(r'@macro/(\w+)', lambda m: macro[m[1]], s)
        if s2 == s: return s
        s = s2
    raise SystemExit('macro loop: ' + s)
def new(kind, name):   # True (and counted) if android:<kind>/<name> is missing from the framework
    if kind + '/' + name in fw: return False
    k = 'android:' + (kind + '/*' if kind == 'color' else name)
    n[k] = n.get(k, 0) + 1
    return True
for p in files:
    c = o = open(p, encoding='utf-8').read()
    c = sub_macro(c)
    c = re.sub(r'@android:color/(\w+)', lambda m: '#ff808080' if new('color', m[1]) else m[0], c)
    if isval(p):
        c = re.sub(r'[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?', '', c, flags=re.S)
        c = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', c)
        c = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', c)
        c = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', c)
        c = re.sub(r'[ \t]*<attr name="android:(\w+)"\s*(?:/>|>\s*</attr>)[ \t]*\n?', lambda m: '' if new('attr', m[1]) else m[0], c)
        c = re.sub(r'[ \t]*<item name="android:(\w+)"\s*>[^<]*</item>[ \t]*\n?', lambda m: '' if new('attr', m[1]) else m[0], c)
        c = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen">\2</item>', c)
    else:
        c = c.replace('"@id/', '"@+id/')
        c = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if new('attr', m[1]) else m[0], c)
    if c != o: open(p, 'w', encoding='utf-8').write(c)
print('build-res.sh: %d macros expanded; dropped/replaced (not in API-29 framework-res): %s'
      % (len(macro), ', '.join('%s x%d' % kv for kv in sorted(n.items()))), file=sys.stderr)
EOF

ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"

# shellcheck disable=SC2086
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FW" \
  -S "$T/app-res-src" $SRES $ASSETS \
  --custom-package "$PKG" \
  --output-text-symbols "$T" \
  -J "$GEN" \
  -F "$T/app-res.apk"

# View bindings (what Android's view binding generates): one class per layout in src/main/res/layout
# (not those marked tools:viewBindingIgnore), a field per view with an id, <include> as its binding.
python3 - src/main/res/layout "$GEN" "$PKG" <<'EOF'
import os, re, sys
import xml.etree.ElementTree as ET
src, gen, pkg = sys.argv[1:]
A, T = '{http://schemas.android.com/apk/res/android}', '{http://schemas.android.com/tools}'
def camel(n, up):
    s = re.sub(r'_+(\w)', lambda m: m[1].upper(), n).strip('_')
    return (s[0].upper() if up else s[0]) + s[1:]
def jtype(tag):
    if '.' in tag: return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView'): return 'android.view.' + tag
    return ('android.webkit.' if tag == 'WebView' else 'android.widget.') + tag
out = os.path.join(gen, *pkg.split('.'), 'databinding')
os.makedirs(out, exist_ok=True)
for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
    root = ET.parse(os.path.join(src, f)).getroot()
    if root.get(T + 'viewBindingIgnore') == 'true': continue
    cls, rtype = camel(f[:-4], True) + 'Binding', jtype(root.tag)
    fields = []   # (field, type, id, binding of an <include> or None, is the root)
    for e in root.iter():
        i = re.match(r'@\+?id/(\w+)', e.get(A + 'id', ''))
        if not i or e.tag in ('fragment', 'merge'): continue
        inc = camel(e.get('layout').split('/')[1], True) + 'Binding' if e.tag == 'include' else None
        fields.append((camel(i[1], False), inc or (rtype if e is root else jtype(e.tag)), i[1], inc, e is root))
    L = ['package %s.databinding;' % pkg, '/* generated by build-res.sh from layout/%s */' % f,
         'public final class %s implements androidx.viewbinding.ViewBinding {' % cls,
         '  private final %s rootView;' % rtype]
    L += ['  public final %s %s;' % (t, n) for n, t, *_ in fields]
    L += ['  private %s(%s) {' % (cls, ', '.join(['%s rootView' % rtype] + ['%s %s' % (t, n) for n, t, *_ in fields])),
          '    this.rootView = rootView;'] + ['    this.%s = %s;' % (n, n) for n, *_ in fields] + ['  }',
          '  @Override public %s getRoot() { return rootView; }' % rtype,
          '  public static %s inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }' % cls,
          '  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {' % cls,
          '    android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);' % (pkg, f[:-4]),
          '    if (attach) parent.addView(root);',
          '    return bind(root);', '  }',
          '  public static %s bind(android.view.View rootView) {' % cls]
    args = ['(%s) rootView' % rtype]
    for n, t, i, inc, isroot in fields:
        if isroot: args.append('(%s) rootView' % t); continue
        L.append('    android.view.View %s = androidx.viewbinding.ViewBindings.findChildViewById(rootView, %s.R.id.%s);' % (n, pkg, i))
        L.append('    if (%s == null) throw new NullPointerException("Missing required view with ID: %s");' % (n, i))
        args.append('%s.bind(%s)' % (inc, n) if inc else '(%s) %s' % (t, n))
    L += ['    return new %s(%s);' % (cls, ', '.join(args)), '  }', '}']
    open(os.path.join(out, cls + '.java'), 'w').write('\n'.join(L) + '\n')
EOF

# R.java per library package with every symbol of its AARs' R.txt (what AGP does; aapt's
# --extra-packages would copy the whole ~2 MB app R into every package and make javac ~4x slower).
# Values come from the app's R.txt. A styleable the app R.txt lacks or that lost an attr (one the
# fix-up dropped, e.g. android:lStar) is rebuilt from the AAR's own list: framework attrs keep their
# fixed public ids (from the AAR R.txt), library attrs take the app's ids, the array is sorted by id
# (obtainStyledAttributes needs that) and the indexes follow. So library code reading
# R.styleable.ColorStateListItem_android_lStar finds the field and, on SDK >= 31, the real (empty)
# android:lStar slot rather than a neighbour's. Anything else missing keeps the AAR's value.
python3 - "$T/R.txt" "$T/aar/rlibs.txt" "$GEN" "$PKG" <<'EOF'
import os, sys
apptxt, rlibs, gen, apppkg = sys.argv[1:]
def rows(p):
    for l in open(p):
        t, cls, name, val = l.rstrip('\n').split(' ', 3)
        yield t, cls, name, val
app = {(c, nm): v for _, c, nm, v in rows(apptxt)}
libs = {}
for l in open(rlibs):
    p, txt = l.split()
    if p != apppkg: libs.setdefault(p, []).append(txt)
rebuilt = missing = 0
for pkg, txts in sorted(libs.items()):
    out, seen, arr = {}, set(), None     # out: cls -> [lines]
    groups = []                         # [(array name, value, [(index name, aar index)])]
    for txt in txts:
        for t, c, nm, v in rows(txt):
            if (c, nm) in seen: continue
            seen.add((c, nm))
            if c != 'styleable':
                if (c, nm) not in app: missing += 1
                out.setdefault(c, []).append('    public static final %s %s = %s;' % (t, nm, app.get((c, nm), v)))
            elif t == 'int[]': arr = (nm, v, []); groups.append(arr)
            else: arr[2].append((nm, int(v)))
    for nm, v, idx in groups:
        lines = out.setdefault('styleable', [])
        if ('styleable', nm) in app and all(('styleable', i) in app for i, _ in idx):
            lines.append('    public static final int[] %s = %s;' % (nm, app['styleable', nm]))
            lines += ['    public static final int %s = %s;' % (i, app['styleable', i]) for i, _ in idx]
            continue
        rebuilt += 1
        ids = [int(x, 16) for x in v.strip('{} ').replace(' ', '').split(',') if x]
        def final(i, k):
            if ids[k] >> 24 == 1: return ids[k]                    # framework attr: fixed id
            a = app.get(('attr', i[len(nm) + 1:]))
            return int(a, 16) if a else ids[k]
        ent = sorted((final(i, k), i) for i, k in idx)
        lines.append('    public static final int[] %s = { %s };' % (nm, ', '.join('0x%08x' % e for e, _ in ent)))
        lines += ['    public static final int %s = %d;' % (i, k) for k, (_, i) in enumerate(ent)]
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n/* generated by build-res.sh */\npublic final class R {\n  private R() {}\n' % pkg)
        for c, ls in out.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (c, '\n'.join(ls)))
        f.write('}\n')
print('build-res.sh: app R + %d library R classes, %d styleables rebuilt, %d symbols not in app R.txt'
      % (len(libs), rebuilt, missing), file=sys.stderr)
EOF
echo "build-res.sh: apk $(wc -c < "$T/app-res.apk") bytes"
