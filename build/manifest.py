#!/usr/bin/env python3
"""Writes the app manifest with the engine's proxy components expanded: src/main/AndroidManifest.xml with its
<!-- proxy components --> line replaced by one declaration per nested class of ProxyActivity and
ProxyTransparentActivity (launch mode, landscape and slot process from the class name), and per slot (0..49)
the pending-intent activity and the slot's content provider.
usage: manifest.py <basedir> <out manifest>"""
import re, sys
base, out = sys.argv[1], sys.argv[2]
java = base + '/src/main/java/com/zenvolix/lib/client/proxy/'
modes = {'Standard': 'standard', 'SingleTop': 'singleTop', 'SingleTask': 'singleTask', 'SingleInstance': 'singleInstance'}
changes = 'mcc|mnc|locale|touchscreen|keyboard|keyboardHidden|navigation|orientation|screenLayout|uiMode|screenSize|smallestScreenSize|fontScale|layoutDirection|density'
lines = []
for cls, theme in (('ProxyActivity', ''), ('ProxyTransparentActivity', ' android:theme="@android:style/Theme.Translucent.NoTitleBar"')):
    for name in re.findall(r'public static final class (\w+) extends ' + cls + r' \{\}', open(java + cls + '.java').read()):
        m = re.match(r'(LS_)?(Standard|SingleTop|SingleTask|SingleInstance)P(\d+)', name)
        landscape = ' android:screenOrientation="landscape"' if m.group(1) else ''
        lines.append(f'<activity android:name="com.zenvolix.lib.client.proxy.{cls}${name}" android:exported="false"'
                     f' android:launchMode="{modes[m.group(2)]}" android:process=":sc{m.group(3)}"'
                     f' android:configChanges="{changes}"{landscape}{theme} />')
for n in range(50):
    lines.append(f'<activity android:name="com.zenvolix.lib.client.proxy.ProxyPendingActivity$P{n}" android:exported="false"'
                 f' android:process=":sc{n}" android:theme="@android:style/Theme.Translucent.NoTitleBar" />')
    lines.append(f'<provider android:name="com.zenvolix.lib.client.proxy.ProxyContentProvider$P{n}" android:exported="false"'
                 f' android:authorities="${{applicationId}}.proxy_content_provider_{n}" android:process=":sc{n}" />')
manifest = open(base + '/src/main/AndroidManifest.xml').read()
package = re.search(r'package="([^"]+)"', manifest).group(1)
text = manifest.replace('<!-- proxy components -->', '\n        '.join(lines)).replace('${applicationId}', package)
open(out, 'w').write(text)
