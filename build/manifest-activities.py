# Writes an <activity> line for each Activity class of src/main/java that is in the build (not in
# pom.xml excludes, not abstract) into src/main/AndroidManifest.xml between ACTIVITIES-BEGIN/END.
# Run it after build/find-excludes.sh.
# Usage: python3 build/manifest-activities.py [project root]
import re,os,sys
import sys
root=sys.argv[1] if len(sys.argv)>1 else '.'
ex=set(re.findall(r'<exclude>(.*?)</exclude>',open(root+'/pom.xml').read()))
cls={}
for d,_,fs in os.walk(root+'/src/main/java'):
    for f in fs:
        if not f.endswith('.java'): continue
        p=os.path.join(d,f); rel=os.path.relpath(p,root+'/src/main/java')
        if rel in ex: continue
        s=open(p,encoding='utf-8',errors='replace').read()
        pk=re.search(r'^\s*package\s+([\w.]+)\s*;',s,re.M)
        name=f[:-5]
        m=re.search(r'^(public\s+)?((?:abstract|final)\s+)*class\s+'+re.escape(name)+r'\b(?:<[^>]*>)?\s+extends\s+([\w.]+)',s,re.M)
        if m and pk:
            cls[pk.group(1)+'.'+name]=(m.group(3).split('.')[-1], 'abstract' in (m.group(2) or ''))
base={'Activity','FragmentActivity','AppCompatActivity','ListActivity','PreferenceActivity'}
simple={}
for k,(sup,ab) in cls.items(): simple.setdefault(k.split('.')[-1],[]).append(k)
def isact(k,seen=()):
    sup,ab=cls[k]
    if sup in base: return True
    for c in simple.get(sup,[]):
        if c not in seen and isact(c,seen+(k,)): return True
    return False
out=sorted(k for k,(s,ab) in cls.items() if not ab and isact(k) and k!='com.fendanex.acorn.page.MainActivity')
lines=''
for k in out:
    n=k[len('com.fendanex.acorn'):] if k.startswith('com.fendanex.acorn.') else k
    lines+='        <activity android:name="%s" />\n'%n
mf=root+'/src/main/AndroidManifest.xml'
m=open(mf).read()
a=m.index('<!-- ACTIVITIES-BEGIN'); a=m.index('\n',a)+1
b=m.index('        <!-- ACTIVITIES-END -->')
open(mf,'w').write(m[:a]+lines+m[b:])
print('manifest: %d activities besides MainActivity' % len(out))
